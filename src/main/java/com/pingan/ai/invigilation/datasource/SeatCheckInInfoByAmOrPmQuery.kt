package com.pingan.ai.invigilation.datasource

/**
 * Seat check-in counterpart of the classroom query, filtered by date and AM/PM slot instead.
 */
private suspend fun seatCheckInInfoByAmOrPmQuery(date: String, amPm: String) =
    db.examDao().getSeatCheckInInfoByAmOrPm(date, amPm)
