package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun syncStudentUpdateBody() {
    // Move the current students dir aside, delete it in the background and put the update dir in its place
    val deleteDir = File(ExamDataManagerV2.rootDir,"students_delete${System.currentTimeMillis()}")
    ExamDataManagerV2.studentsDir.renameTo(deleteDir)
    GlobalScope.launch {
        Storage.deleteDir(deleteDir.absolutePath)
    }
    ExamDataManagerV2.studentsUpdateDir.renameTo(ExamDataManagerV2.studentsDir)
}
