/*
 * Suspending exam DAO query for student IDs matching the given date and time strings.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getStudentsByDateAndTimeBody(date: String, time: String) =
    db.examDao().getStudentIdsByDateAndTime(date, time)
