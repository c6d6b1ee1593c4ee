/*
 * Chooses between two exam DAO schedule queries, depending on whether a student id is given.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSchedulesAsyncBody2(
    studentId: String?,
    date: String,
    subject: String,
    classroom: Array<String>
) = if (studentId == null) {
    // A null studentId uses the three-argument overload, which filters only by date, subject and
    // classrooms.
    getDb().examDao().getSchedules(
        date,
        subject,
        classroom
    )
} else {
    // A non-null studentId is passed as a fourth filter argument.
    getDb().examDao().getSchedules(
        date,
        subject,
        classroom,
        studentId
    )
}
