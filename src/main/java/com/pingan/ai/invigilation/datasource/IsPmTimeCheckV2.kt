package com.pingan.ai.invigilation.datasource

import java.text.SimpleDateFormat
import java.util.Calendar

object IsPmTimeCheckV2 : (String) -> Boolean {
    override fun invoke(dateStr: String): Boolean {
        // Same rule: the second "~"-separated piece is parsed as hh:mm, and a missing piece
        // throws.
        val timeStr = dateStr.split("~")[1].trim()
        val formatter = SimpleDateFormat("hh:mm")
        val d = formatter.parse(timeStr)
        val cal = Calendar.getInstance()
        cal.time = d
        return cal[Calendar.AM_PM] == Calendar.PM
    }

}
