/*
 * Suspending exam DAO query for seat check-in info by date, subject and the given classrooms.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSeatCheckInInfoAsyncBody(date: String, subject: String, classroom: Array<String>) =
    db.examDao().getSeatCheckInInfo(date, subject, classroom)
