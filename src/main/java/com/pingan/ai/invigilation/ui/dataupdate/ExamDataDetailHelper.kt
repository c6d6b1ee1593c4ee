/*
 * Turns exam schedule rows into three lookup structures for the data-update screen. Each row gets
 * a date key: the begin date alone when it matches the end date, or "begin_end" when it does not.
 * Keys go into a set sorted by parsed begin and then end date. Each key maps to a set of exam
 * times sorted by start time. A combined "dateKey-examTime" key maps to that slot's subjects.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.Schedules
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SortedSet

class ExamDataDetailHelper(val database: AppDatabase) {
    /**
     * Reads every schedule through the DAO and groups it with getSortedDetails, so the result
     * reflects the database at call time.
     */
    fun getExamDataSortedDetails(): Triple<SortedSet<String>, Map<String, SortedSet<String>>, Map<String, Set<String>>> {
        return getSortedDetails(database.examDao().getSchedules())
    }

    /**
     * Returns (date keys, times per date key, subjects per "dateKey-time" key). The begin date,
     * end date, exam time and subject of each row must be non-null, or the !! operators throw.
     */
    fun getSortedDetails(schedules: List<Schedules>): Triple<SortedSet<String>, Map<String, SortedSet<String>>, Map<String, Set<String>>> {
        val examDates = emptySortedDateSet()
        val examTimeMaps = mutableMapOf<String, SortedSet<String>>()
        val examSubjectsMaps = mutableMapOf<String, MutableSet<String>>()
        schedules.forEach { schedule ->
            val examDateBegin =
                if (schedule.beginDate!!.equals(schedule.endDate!!, false)) {
                    schedule.beginDate!!
                } else {
                    schedule.beginDate!! + '_' + schedule.endDate!!
                }

            // 考试时间
            examTimeMaps.run {
                // The first time seen for a date key creates its sorted set, and later times are
                // added to that same set.
                if (containsKey(examDateBegin)) {
                    get(examDateBegin)!!.add(schedule.examTime!!)
                } else {
                    // Times whose start part is equal compare as 0 and collapse into one entry.
                    // For example, "09:00~11:00" and "09:00~10:30" keep only the first one added.
                    put(examDateBegin, emptySortedCCSet().apply { add(schedule.examTime!!) })
                }
            }
            // 考试日期
            examDates.add(examDateBegin)
            // 考试科目
            val examTimeKey = "$examDateBegin-${schedule.examTime!!}"
            examSubjectsMaps.run {
                if (containsKey(examTimeKey)) {
                    get(examTimeKey)!!.add(schedule.examSubject!!)
                } else {
                    put(examTimeKey, mutableSetOf<String>().apply { add(schedule.examSubject!!) })
                }
            }
        }
        // The subject map holds plain insertion-order sets, while the other two structures are
        // sorted.
        return Triple(examDates, examTimeMaps, examSubjectsMaps)
    }

    /**
     * Orders date keys by begin date and uses the end date to break ties. A single-date key acts
     * as a range that starts and ends on the same day. Any part that does not match yyyy-MM-dd
     * makes parse throw ParseException during insertion.
     */
    private fun emptySortedDateSet(): SortedSet<String> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return sortedSetOf(object : Comparator<String> {
            override fun compare(d1: String, d2: String): Int {
                val l1 = d1.split("_")
                val (from1, until1) = if (l1.size > 1) {
                    Pair(l1[0], l1[1])
                } else {
                    Pair(l1[0], l1[0])
                }

                val l2 = d2.split("_")
                val (from2, until2) = if (l2.size > 1) {
                    Pair(l2[0], l2[1])
                } else {
                    Pair(l2[0], l2[0])
                }

                val fromF1 = sdf.parse(from1)
                val untilF1 = sdf.parse(until1)
                val fromF2 = sdf.parse(from2)
                val untilF2 = sdf.parse(until2)

                // Keys with equal begin and end dates compare as 0, so the sorted set treats them
                // as duplicates.
                val cf = fromF1.compareTo(fromF2)
                return if (cf == 0) {
                    untilF1.compareTo(untilF2)
                } else {
                    cf
                }
            }
        })
    }

    /**
     * Orders time strings such as "09:00~11:00" only by the HH:mm text before "~", and ignores the
     * end time.
     */
    private fun emptySortedCCSet(): SortedSet<String> {
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sortedSetOf(object : Comparator<String> {
            override fun compare(c1: String, c2: String): Int {
                val l1 = c1.split("~")
                val from1 = l1[0]

                val l2 = c2.split("~")
                val from2 = l2[0]

                return sdf.parse(from1).compareTo(sdf.parse(from2))
            }
        })
    }
}
