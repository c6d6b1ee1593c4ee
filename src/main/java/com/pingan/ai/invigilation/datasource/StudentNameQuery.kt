/*
 * Suspending exam DAO lookup of a student's name by the given ID.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getStudentNameAsyncBody(id: String) =
    db.examDao().getStudentName(id)
