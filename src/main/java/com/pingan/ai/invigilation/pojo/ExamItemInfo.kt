/*
 * Holds one exam entry as strings and derives a date-only string and an am/pm label from the rq
 * timestamp.
 */
package com.pingan.ai.invigilation.pojo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Only kdh is nullable; generated equals and copy cover the twelve constructor properties, not the
 * derived getters.
 */
data class ExamItemInfo(
        var kdh:String?,
        var obs_key:String,
        var xm:String,
        var kch: String,
        var exam_id: String,
        var zw: String,
        var kmmc: String,
        var kdmc: String,
        var rq: String,
        var obs_key_pre: String,
        var kmh: String,
        var ksh: String) {
        val rqDay: String
                get() {
                        // Parses rq as "yyyy-MM-dd HH:mm:ss" and re-formats it as "yyyy-MM-dd",
                        // dropping the time part; any parse failure returns rq unchanged.
                        return try {
                                // A new formatter per call keeps SimpleDateFormat's mutable state
                                // unshared between callers.
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                                val realRq = sdf.parse(rq)
                                val realFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                realFormat.format(realRq)
                        }catch (e:Throwable){
                                rq
                        }
                }
        val amOrPm: String
                get() {
                        return try{
                                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                                val realRq = sdf.parse(rq)
                                // Parser and Calendar both use the default time zone, so the hour
                                // read back matches rq's text.
                                val instance = Calendar.getInstance()
                                instance.setTime(realRq)
                                val amOrPm = instance.get(Calendar.AM_PM)
                                // AM_PM is 0 for hours 00 to 11, giving "am"; hours 12 to 23 give
                                // "pm", and a parse failure also falls back to "pm".
                                if(amOrPm == 0) "am" else "pm"
                        }catch (e:Throwable){
                                "pm"
                        }
                }

}
