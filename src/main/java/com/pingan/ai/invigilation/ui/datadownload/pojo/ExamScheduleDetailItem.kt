/*
 * Holds the rounds, date, time and subjects of one exam schedule row.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class ExamScheduleDetailItem(
    val rounds: String,
    val date: String,
    val time: String,
    val subjects: String
)
