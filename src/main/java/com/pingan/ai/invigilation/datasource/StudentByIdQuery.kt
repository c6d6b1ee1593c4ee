/*
 * Suspending exam DAO lookup of one student record by its ID.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getStudentByIdAsyncBody(studentId: String) =
    db.examDao().getStudentById(studentId)
