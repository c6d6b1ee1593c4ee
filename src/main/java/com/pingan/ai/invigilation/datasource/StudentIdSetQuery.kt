/*
 * Suspending exam DAO query for student IDs; the classroom list is converted to an array first.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getStudentIdSetAsyncBody(date: String, subject: String, classroom: List<String>) =
    db.examDao().getStudentIds(date, subject, classroom.toTypedArray())
