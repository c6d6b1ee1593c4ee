package com.pingan.ai.invigilation.datasource

/**
 * The date string goes to the DAO unchanged; no parsing here.
 */
suspend fun getSubjectsInDateAsync(date: String) = db.examDao().getSubjectInDate(date)
