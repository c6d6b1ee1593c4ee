/*
 * Launches one coroutine per subdirectory of the students update dir, passing it to
 * syncStudentUpdateDir with the photo and feature folders of the same-named students dir; the
 * coroutines run concurrently and this returns without waiting for them.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.syncStudentDirIncrementalUpdateBody() {
    val subDirs = Storage.listDirectories(ExamDataManagerV2.studentsUpdateDir)
    subDirs.forEach {
        val studentDir = File(ExamDataManagerV2.studentsDir, it.name)
        val photoDir = File(studentDir, "photo")
        val featDir = File(studentDir, "feature")
        launch {
            syncStudentUpdateDir(it, photoDir, featDir)
        }
    }
}
