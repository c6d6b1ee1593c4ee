/*
 * Suspends to look up an indiscipline template by its type and content through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getIndisciplineTemplateAsyncBody1(
    type: String,
    content: String
) = getDb().examDao().getIndiscipline(type, content)
