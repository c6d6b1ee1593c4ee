/*
 * Suspending exam DAO query for seat check-in info on a date, filtered by amPm.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSeatCheckInInfoByAmOrPmAsyncBody(date: String, amPm: String) =
    db.examDao().getSeatCheckInInfoByAmOrPm(date, amPm)
