package com.pingan.ai.invigilation.datasource

/**
 * Returns the indiscipline records stored under one schedule id.
 */
suspend fun getIndisciplineRecords(scheduleId: String) =
    getDb().examDao().getIndisciplineRecords(scheduleId)
