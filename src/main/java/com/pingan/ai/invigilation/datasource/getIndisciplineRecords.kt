/*
 * Suspends to query indiscipline records for one schedule id through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getIndisciplineRecordsBody(scheduleId: String) =
    getDb().examDao().getIndisciplineRecords(scheduleId)
