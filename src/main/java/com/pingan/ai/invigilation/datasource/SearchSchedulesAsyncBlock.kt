/*
 * Passes date, subject, classroom list and id-or-name straight to the DAO's searchSchedules query
 * and returns its rows.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules

internal val searchSchedulesAsyncBody: suspend (date: String, subject: String, classroom: Array<String>, idOrName: String) -> List<Schedules>
    get() = { date, subject, classroom, idOrName -> db.examDao().searchSchedules(date, subject, classroom, idOrName) }
