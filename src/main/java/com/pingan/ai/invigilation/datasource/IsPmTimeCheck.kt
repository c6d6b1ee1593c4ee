/*
 * Decides whether a schedule string's end time, the part after "~", falls in the afternoon.
 */
package com.pingan.ai.invigilation.datasource

import java.text.SimpleDateFormat
import java.util.Calendar

object IsPmTimeCheck : (String) -> Boolean {
    override fun invoke(dateStr: String): Boolean {
        // Text without "~" throws; e.g. "08:00~14:30" parses leniently as 2:30 PM, giving true.
        val timeStr = dateStr.split("~")[1].trim()
        val formatter = SimpleDateFormat("hh:mm")
        val d = formatter.parse(timeStr)
        val cal = Calendar.getInstance()
        cal.time = d
        return cal[Calendar.AM_PM] == Calendar.PM
    }

}
