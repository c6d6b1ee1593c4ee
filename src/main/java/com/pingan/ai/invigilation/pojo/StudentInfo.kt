/*
 * Holds one student record as mutable string fields and derives two display values from the rq
 * timestamp. Both derived values parse rq as yyyy-MM-dd HH:mm:ss and fall back rather than throw
 * when parsing fails.
 */
package com.pingan.ai.invigilation.pojo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class StudentInfo(
    var stu_id: String,
    var kdh: String?,
    var obs_key: String,
    var xm: String,
    var kch: String,
    var exam_id: String,
    var zw: String,
    var kmmc: String,
    var kdmc: String,
    var rq: String,
    var obs_key_pre: String,
    var kmh: String,
    var ksh: String
) {
    /**
     * Keeps only the day part of rq, dropping the time of day; if rq fails to parse, it is
     * returned unchanged.
     */
    fun getRqDay(): String = runCatching {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .parse(rq)
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time)
    }.getOrNull() ?: rq

    /**
     * Reads the half-day from the parsed time, so 09:00 gives am and 14:00 gives pm; any parse
     * failure also yields pm.
     */
    fun getAmOrPm(): String = runCatching {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            .parse(rq)
        val calendar = Calendar.getInstance()
        calendar.time = time
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) "am" else "pm"
    }.getOrNull() ?: "pm"
}
