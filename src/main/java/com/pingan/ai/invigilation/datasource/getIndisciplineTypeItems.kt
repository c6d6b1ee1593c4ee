package com.pingan.ai.invigilation.datasource

/**
 * The type string is passed to the DAO unchanged.
 */
suspend fun getIndisciplineTypeItems(type: String) = getDb().examDao().getIndisciplineTypeItems(type)
