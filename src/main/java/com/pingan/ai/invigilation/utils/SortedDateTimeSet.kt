/*
 * Keeps string triples in a sorted set ordered by two "yyyy-MM-dd" dates and then the "HH:mm"
 * start of a "~" range. The comparator parses all six fields again on every comparison.
 */
package com.pingan.ai.invigilation.utils

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import java.util.SortedSet

class SortedDateTimeSet {
    companion object {
        // Orders by the first date, then the second date, then the start time of the "~" range in the third value
        fun sortedSet(): SortedSet<Triple<String, String, String>> {
            // Both formats are built once per sortedSet() call and shared by every comparison made
            // by the returned set.
            val yyyyMMdd = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val hhMM = SimpleDateFormat("HH:mm", Locale.CHINA)

            return sortedSetOf(object : Comparator<Triple<String, String, String>> {
                override fun compare(
                    o1: Triple<String, String, String>?,
                    o2: Triple<String, String, String>?
                ): Int {
                    // A null triple throws here, and a field that does not fit its pattern makes
                    // parse throw ParseException.
                    val (faceCheckDate, startDate, faceCheckTime) = o1!!
                    // For "09:00~10:30" this keeps "09:00", so end times never affect the order.
                    val checkTime = faceCheckTime.split("~")[0]

                    val (faceCheckDate2, startDate2, faceCheckTime2) = o2!!
                    val checkTime2 = faceCheckTime2.split("~")[0]

                    val date1 = yyyyMMdd.parse(faceCheckDate)
                    val date2 = yyyyMMdd.parse(startDate)
                    val time1 = hhMM.parse(checkTime)

                    val date3 = yyyyMMdd.parse(faceCheckDate2)
                    val date4 = yyyyMMdd.parse(startDate2)
                    val time2 = hhMM.parse(checkTime2)

                    val result = date1.compareTo(date3)
                    val sresult = if (result == 0) date2.compareTo(date4) else result
                    // When all three keys match, the result is 0 and the set treats the new triple
                    // as a duplicate, so it does not add it.
                    return if (sresult == 0) time1.compareTo(time2) else sresult
                }
            })
        }
    }
}
