/*
 * Holds one mutable summary of the downloaded exam: school and exam identity, parse and
 * completeness flags, student count, sync timestamps and sets of days, subjects and student pairs.
 * Callers edit fields in place, and clearExamInfo resets the exam part while leaving
 * appUpdateTime, lastUploadTime and the indiscipline fields untouched.
 */
package com.pingan.ai.invigilation.datasource

// 保存考试概况

data class Summary(
        var schoolId: String,
        var examId: String,
        var schoolName: String,
        var examName: String,
        var schedulesParseDone: Boolean,
        var isStudentDataComplete: Boolean,
        var numberOfStudents: Int,
        var downloadedTime: String,
        var appUpdateTime: String,
        var lastUploadTime: String,
        var serverTimeTamp: String,
        var deletedList: String,
        var indisciplineTimeStamp: String,
        var indisciplineId: String,
        var missingFeaStudentSet: MutableSet<Pair<String, String>>,
        var examDays: MutableSet<String>,
        var examSubjects: MutableSet<String>
) {
    /** The same flag under the name the download screens use. */
    var studentDataComplete: Boolean
        get() = isStudentDataComplete
        /**
         * Both isStudentDataComplete and this property would compile to a JVM setter named
         * setStudentDataComplete, so this one is renamed to avoid the clash.
         */
        @JvmName("putStudentDataComplete")
        set(value) {
            isStudentDataComplete = value
        }

    /** Forgets the downloaded exam (after a failed download); the app's own times stay. */
    fun clearExamInfo() {
        schoolId = ""
        examId = ""
        schoolName = ""
        examName = ""
        schedulesParseDone = false
        isStudentDataComplete = false
        numberOfStudents = 0
        downloadedTime = ""
        serverTimeTamp = ""
        deletedList = ""
        // The sets are emptied in place rather than replaced, so any other holder of the same set
        // references sees them empty too.
        missingFeaStudentSet.clear()
        examDays.clear()
        examSubjects.clear()
    }
}
