package com.pingan.ai.invigilation.datasource

import java.text.SimpleDateFormat
import java.util.Calendar

// Tells whether the end of a "start~end" time range falls in the afternoon
object ScheduleDateTimeParser : (String) -> Boolean {

    override fun invoke(dateStr: String): Boolean {
        val times = dateStr.split("~")
        // Input must contain '~'; otherwise times[1] throws IndexOutOfBoundsException.
        val endTime = times[1].trim()
        // Example: "14:00~16:30" gives "16:30", which lenient parsing rolls to PM, so true.
        val sdf = SimpleDateFormat("hh:mm")
        val date = sdf.parse(endTime)
        val c = Calendar.getInstance()
        c.time = date
        return c.get(Calendar.AM_PM) == Calendar.PM
    }
}
