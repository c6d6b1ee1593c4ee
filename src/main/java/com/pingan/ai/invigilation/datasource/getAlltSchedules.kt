/*
 * Suspends to read schedules through the exam DAO's getSchedules, passing no filter arguments.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getAlltSchedulesBody() = getDb().examDao().getSchedules()
