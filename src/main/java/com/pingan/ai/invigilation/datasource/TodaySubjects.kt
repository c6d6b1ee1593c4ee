package com.pingan.ai.invigilation.datasource

/**
 * Callers always get an empty list from this function.
 */
suspend fun getTodaySubjects(): List<SubjectsSchedule> {
    return emptyList()
}
