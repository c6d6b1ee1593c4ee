/*
 * Suspending exam DAO query for one student's schedules on a date, filtered by amPm.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSchedulesByAmOrPmAsyncBody2(date: String, amPm: String, studentId: String) =
    db.examDao().getSchedulesByAmOrPmAndStudentId(date, amPm, studentId)
