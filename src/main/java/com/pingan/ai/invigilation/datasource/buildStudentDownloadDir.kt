/*
 * Creates one directory per student, under either the update or the regular students folder, each
 * in its own coroutine launched on the receiver scope.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

import kotlin.Triple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.buildStudentDownloadDirBody(
    update: Boolean,
    students: Set<Triple<String, String, String>>
) {
    val dir: File = if (update) ExamDataManagerV2.studentsUpdateDir else ExamDataManagerV2.studentsDir
    students.forEach { st ->
        launch { createStudentDir(dir, st) }
    }
}
