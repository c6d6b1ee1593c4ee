package com.pingan.ai.invigilation.datasource

/**
 * Single-id lookup; another overload filters by date, subject and classrooms.
 */
suspend fun getSchedulesAsync(id: String) = getDb().examDao().getSchedules(id)
