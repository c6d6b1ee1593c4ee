package com.pingan.ai.invigilation.datasource

/**
 * The id is nullable and is passed on unchecked.
 */
private suspend fun studentNameQuery(id: String?) =
    db.examDao().getStudentName(id)
