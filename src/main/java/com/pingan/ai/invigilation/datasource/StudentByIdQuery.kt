package com.pingan.ai.invigilation.datasource

/**
 * Looks up one student record by id.
 */
private suspend fun studentByIdQuery(studentId: String) =
    db.examDao().getStudentById(studentId)
