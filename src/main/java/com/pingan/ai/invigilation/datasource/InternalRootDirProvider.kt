/*
 * Supplies the exam_data folder under Storage.appDataDir, creating it and any missing parents on
 * each call when absent.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import java.io.File

object InternalRootDirProvider : () -> File {
    override fun invoke(): File {
        val contentRoot = File("${Storage.appDataDir}/exam_data")
        if (!contentRoot.exists()) {
            contentRoot.mkdirs()
        }
        return contentRoot
    }
}
