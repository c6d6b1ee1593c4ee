/*
 * Walks the incremental download tree four directory levels deep (date, subject, classroom,
 * student). For each student it maps the same relative path onto the old schedules download dir,
 * read once at the start. It then queries the student record stored under that resource path.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.storage.Storage

import java.io.File

internal fun incrementalUpdateDatabase() {
    val oldExamDataDownloadDir = ExamDataManager.examSchedulesDataDownloadDir
    Storage.listDirectories(File(ExamDataManager.incSchedulesDataDownloadDir)).forEach { dateDir ->
        Storage.listDirectories(dateDir).forEach { subjectDir ->
            Storage.listDirectories(subjectDir).forEach { classroomDir ->
                Storage.listDirectories(classroomDir).forEach { studentDir ->
                    val studentRelativePath =
                        "/${dateDir.name}/${subjectDir.name}/${classroomDir.name}/${studentDir.name}"

                    // The relative path starts with a slash, but File(parent, child) still joins
                    // it under the old dir.
                    val oldStudentPath = File(oldExamDataDownloadDir, studentRelativePath).absolutePath

                    ExamDataManager.db.recordsDao().queryStudentByResourcePath(oldStudentPath)
                }
            }
        }
    }
}
