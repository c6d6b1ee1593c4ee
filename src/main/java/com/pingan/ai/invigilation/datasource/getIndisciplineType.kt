/*
 * Suspends to read indiscipline types through the exam DAO, taking no arguments.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getIndisciplineTypeBody() = getDb().examDao().getIndisciplineType()
