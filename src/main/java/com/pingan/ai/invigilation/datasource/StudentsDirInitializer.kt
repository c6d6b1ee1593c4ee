/*
 * Returns the students folder under rootDir, creating it and any missing parents if absent.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal val initStudentsDir: () -> File
    get() = {
        File(ExamDataManagerV2.rootDir, "students").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
