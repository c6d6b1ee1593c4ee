package com.pingan.ai.invigilation.datasource

/**
 * Suspending, so it must be called from a coroutine.
 */
suspend fun getIndisciplineType() = getDb().examDao().getIndisciplineType()
