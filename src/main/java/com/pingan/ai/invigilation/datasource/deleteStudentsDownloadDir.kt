package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage

import java.io.File

private suspend fun deleteStudentsDownloadDir(update: Boolean) {
    val downloadDir = if (update) ExamDataManagerV2.studentsUpdateDir else ExamDataManagerV2.studentsDir
    // Renaming first frees the original path right away.
    val deleteDir = File(downloadDir.parentFile, "del_dir")
    if (!downloadDir.renameTo(deleteDir)) {
        Storage.deleteDir(downloadDir.absolutePath)
    }
    // The renamed folder is removed, or the original one when renaming fails.
    Storage.deleteDir(deleteDir.absolutePath)
}
