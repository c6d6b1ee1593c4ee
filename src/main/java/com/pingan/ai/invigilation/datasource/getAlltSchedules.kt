package com.pingan.ai.invigilation.datasource

/**
 * Calls the DAO's no-argument getSchedules; the other getSchedules overloads filter.
 */
suspend fun getAlltSchedules() = getDb().examDao().getSchedules()
