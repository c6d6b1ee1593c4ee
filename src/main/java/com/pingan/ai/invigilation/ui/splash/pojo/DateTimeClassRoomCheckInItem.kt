/*
 * Holds one row of check-in counts for a date range, time and classroom.
 */
package com.pingan.ai.invigilation.ui.splash.pojo

data class DateTimeClassRoomCheckInItem(
    val beginDate: String,
    val endDate: String,
    val time: String,
    val classRoom: String,
    val total: Int,
    val checkIn: Int
)
