package com.pingan.ai.invigilation.datasource

/**
 * Classrooms are filtered by exam date and subject together.
 */
suspend fun getClassrooms(date: String, subject: String) =
    getDb().examDao().getClassrooms(date, subject)
