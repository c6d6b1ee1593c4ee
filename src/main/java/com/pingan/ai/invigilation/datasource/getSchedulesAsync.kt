/*
 * Suspends to read schedules for one id through the single-argument getSchedules overload.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSchedulesAsyncBody1(id: String) = getDb().examDao().getSchedules(id)
