/*
 * Suspends to look up an indiscipline template by its integer id through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getIndisciplineTemplateAsyncBody2(
    id: Int
) = getDb().examDao().getIndisciplineById(id)
