/*
 * Always returns an empty list without querying the database.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getTodaySubjectsBody(): List<SubjectsSchedule> {
    return emptyList()
}
