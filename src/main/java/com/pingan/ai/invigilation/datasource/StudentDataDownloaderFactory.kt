/*
 * Builds a StudentDataDownloader for either the regular or the update student set. It loads that
 * set from the DAO and checks each student's folder for photo and feature files. It then seeds the
 * downloader with the students who have no photo, plus the (id, name) pairs of students who need a
 * feature file.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.pojo.StudentInfoMini
import java.io.File

internal suspend fun newStudentDataDownloader(update: Boolean, accessCode: String): StudentDataDownloader {
    // The update flag picks both the folder and the DAO query, so files are checked against the
    // matching student set.
    val dir = if (update) {
        ExamDataManagerV2.studentsUpdateDir
    } else {
        ExamDataManagerV2.studentsDir
    }
    val students = if (update) {
        db.examDao().getStudentsUpdate()
            .map { StudentInfoMini(it.id, it.name, it.obsKey, it.obsKeyPre) }
    } else {
        db.examDao().getStudents()
            .map { StudentInfoMini(it.id, it.name, it.obsKey, it.obsKeyPre) }
    }
    val totalStudents = students.size
    val missingFeaList = mutableListOf<Pair<String, String>>()
    val hasNoPhotoStudents = mutableListOf<StudentInfoMini>()
    for (student in students) {
        val studentDir = File(dir, student.id)
        val photoFile = File(studentDir, "photo")
        val feaFile = File(studentDir, "feature")
        // A photo without an extracted feature file still needs its feature computed
        if (photoFile.exists() && !feaFile.exists()) {
            missingFeaList.add(student.id to student.name)
        }
        // Students without a photo are passed to the downloader, and they never enter
        // missingFeaList, because that list requires an existing photo.
        if (!photoFile.exists()) {
            hasNoPhotoStudents.add(student)
        }
    }

    val schoolName = ExamInfoSharedPrefs(update).getSummary().schoolName

    val studentDataDownloader = StudentDataDownloader(
        accessCode,
        dir.absolutePath,
        schoolName, totalStudents,
        hasNoPhotoStudents
    )
    studentDataDownloader.missingFeaList.addAll(missingFeaList)
    return studentDataDownloader
}
