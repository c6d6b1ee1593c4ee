/*
 * Suspends to query classrooms for one date and subject through the exam DAO.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getClassroomsBody(date: String, subject: String) =
    getDb().examDao().getClassrooms(date, subject)
