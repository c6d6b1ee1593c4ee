/*
 * Returns the DAO's subjects for the given date string unchanged.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getSubjectsInDateAsyncBody(date: String) = db.examDao().getSubjectInDate(date)
