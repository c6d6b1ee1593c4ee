/*
 * Returns the students_u folder under rootDir, creating it and any missing parents if absent.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal val initStudentsUpdateDir: () -> File
    get() = {
        File(ExamDataManagerV2.rootDir, "students_u").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }
