/*
 * Supplies the absolute path of "exam_data" under Storage.appDataDir and creates the directory on
 * each call.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import java.io.File

internal object SchedulesDataRootDirInit : () -> String {
    override fun invoke(): String {
        val file = File("${Storage.appDataDir}/exam_data")
        // The mkdirs result is ignored, so the path is returned even if creation failed.
        file.mkdirs()
        return file.absolutePath
    }
}
