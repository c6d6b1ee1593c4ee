/*
 * Passes date, am/pm and id-or-name to the DAO's three-argument searchSchedules and returns its
 * rows.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules

internal val searchSchedulesByTimeAsyncBody: suspend (date: String, amPm: String, idOrName: String) -> List<Schedules>
    get() = { date, amPm, idOrName -> db.examDao().searchSchedules(date, amPm, idOrName) }
