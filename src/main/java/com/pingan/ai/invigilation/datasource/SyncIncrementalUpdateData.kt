/*
 * Runs the student-folder sync and then the database increment sync, waiting for each to finish.
 * It then deletes the schedules listed in the summary and collects students who have no feature
 * file. Last, it writes the summary fields, student count, download time, exam days and subjects
 * into the exam-info shared preferences.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun syncIncrementalUpdateDataBody() {
    ExamDataManagerV2.syncStudentDirIncrementalUpdate().join()
    ExamDataManagerV2.syncDatabaseIncrementUpdate().join()

    db.examDao().run {

        val prefs = ExamInfoSharedPrefs(true)
        val summary = prefs.getSummary()

        summary.deletedList.takeIf { it.isNotEmpty() }?.let {
            // deletedList is a comma-separated string, so "a,b" becomes ["a","b"]. An empty string
            // is skipped, which prevents a delete call with a single empty id.
            deleteRecordsFromSchedulesTrans(it.split(",").toTypedArray())
        }

        // The linked set keeps students in query order and holds each (id, name) pair once. A
        // student counts as missing when studentsDir/<id>/feature does not exist.
        val missingFeaStudentSet = linkedSetOf<Pair<String,String>>().apply {
            getStudents().forEach {
                if (!File(ExamDataManagerV2.studentsDir, it.id).resolve("feature").exists()) {
                    add(Pair(it.id, it.name))
                }
            }
        }

        var numberOfStudents = getStudentsNum()

        val downloadTimeDesc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .format(Date())
        ExamInfoSharedPrefs(false).modify {
            schoolName = summary.schoolName
            examName = summary.examName
            serverTimeTamp = summary.serverTimeTamp

            schedulesParseDone = true
            studentDataComplete = true
            this.numberOfStudents = numberOfStudents
            downloadedTime = downloadTimeDesc

            // The `this.` prefix targets the preference field, not the local set it shadows.
            // Clearing before adding replaces the old values instead of merging them.
            this.missingFeaStudentSet.clear()
            this.missingFeaStudentSet.addAll(missingFeaStudentSet)
            examDays.clear()
            examDays.addAll(getExamDays())
            examSubjects.clear()
            examSubjects.addAll(getExamSubjects())
        }
    }


}
