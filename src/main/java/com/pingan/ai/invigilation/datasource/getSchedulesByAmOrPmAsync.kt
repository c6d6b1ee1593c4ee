/*
 * Suspends to read schedules for one date and one am_pm value through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSchedulesByAmOrPmAsyncBody1(date: String, am_pm: String) =
    getDb().examDao().getSchedulesByAmOrPm(date, am_pm)
