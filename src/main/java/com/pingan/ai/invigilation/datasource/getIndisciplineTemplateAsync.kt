package com.pingan.ai.invigilation.datasource

/**
 * Looks up a template by its type and content pair.
 */
suspend fun getIndisciplineTemplateAsync(
    type: String,
    content: String
) = getDb().examDao().getIndiscipline(type, content)
