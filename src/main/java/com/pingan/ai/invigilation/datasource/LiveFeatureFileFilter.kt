/*
 * Lets a file listing keep only names starting with "live_fea"; the directory is ignored.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File
import java.io.FilenameFilter

object LiveFeatureFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return name.startsWith("live_fea")
    }
}
