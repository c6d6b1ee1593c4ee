/*
 * Suspends to read the indiscipline items for one type through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getIndisciplineTypeItemsBody(type: String) = getDb().examDao().getIndisciplineTypeItems(type)
