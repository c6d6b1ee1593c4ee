/*
 * Reads a schedule JSON file and turns each entry of data.student_list into one Schedules record
 * and one Students record. It also collects the stu_id values from the optional data.deleted_list
 * into their own set. The three collections and the object returned by obj() are filled only by
 * parse, so callers must await parse first. After parsing, the kdh value of the first entry is
 * written back onto the root object as school_id.
 */
package com.pingan.ai.invigilation.ui.datadownload

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import okio.Okio

class ScheduleJsonParser constructor(private val scheduleJsonFile: File) {

    val schedulesList = mutableListOf<Schedules>()
    val studentSet = mutableSetOf<Students>()
    val deleteScheduleIdSet = mutableSetOf<String>()

    private lateinit var jsonObject: JsonObject

    /**
     * Throws UninitializedPropertyAccessException if called before parse has assigned the object.
     */
    fun obj() = jsonObject

    @Throws(IOException::class)
    suspend fun parse() {

        // Reads the whole file in the platform default charset; use closes the source even when
        // parsing throws.
        jsonObject = Okio.buffer(Okio.source(scheduleJsonFile)).use {
            JsonParser().parse(it.readString(Charset.defaultCharset())).asJsonObject
        }

        // Taken from the first entry only; it stays empty when student_list has no entries.
        var schoolId = ""
        for (item in jsonObject["data"].asJsonObject["student_list"].asJsonArray) {
            item.run {

                asJsonObject.run {
                    if (schoolId.isEmpty()) {
                        schoolId = get("kdh").asString
                    }
                    assembleSchedules(this)
                    assembleStudents(this)
                }

            }
        }

        // Only deleted_list is checked for presence, so a missing data or student_list makes parse
        // throw.
        if (jsonObject["data"].asJsonObject.has("deleted_list")) {
            for (element in jsonObject["data"].asJsonObject["deleted_list"].asJsonArray) {
                assembleDeletedStudent(element.asJsonObject)
            }
        }

        jsonObject.addProperty("school_id", schoolId)
    }

    private fun assembleDeletedStudent(item: JsonObject) {
        val deleteStudentId = item["stu_id"].asString
        deleteScheduleIdSet.add(deleteStudentId)
    }

    private fun assembleSchedules(item: JsonObject) {
        // A date value "A_B" yields (A, B), and a value with no "_" yields (A, A).
        val (examDateBegin, examDateEnd) = parseBeginEndDate(item["kmsj_date"].asString)
        val (examDateAmPm, examTime) = parseAmOrPm(item["kmsj_time"].asString)

        val stuId = item["stu_id"].asString
        val kmmc = item["kmmc"].asString
        val kmh = item["kmh"].asString
        val kch = item["kch"].asString
        val kch_dis = item["kch"].asString
        val zkzh = item["ksh"].asString
        val zw = item["zw"].asString
        val schedules = Schedules(
                stuId,
                examDateBegin,
                examDateEnd,
                examDateAmPm,
                examTime,
                kmmc,
                kmh,
                kch,
                kch_dis,
                zkzh,
                zw,
                null, null, null, null, null, null, null, null
        )
        // Every entry is added, including repeated ones, in file order.
        schedulesList.add(schedules)
    }

    private fun assembleStudents(item: JsonObject) {
        val ksh = item["ksh"].asString
        val xm = item["xm"].asString
        val headPic = item["obs_key"].asString
        val headPicPre = item["obs_key_pre"].asString
        val students = Students(ksh, xm, headPic, headPicPre)
        // Because this is a set, a Students value equal to one already stored is not added again.
        studentSet.add(students)
    }

    private fun parseBeginEndDate(date: String): Pair<String, String> {
        return date.split("_").let {
            if (it.size > 1) {
                Pair(it[0], it[1])
            } else {
                Pair(it[0], it[0])
            }
        }
    }

    private fun parseAmOrPm(time: String): Pair<String, String> {
        return if (isPm(time)) {
            Pair("pm", time)
        } else {
            Pair("am", time)
        }
    }

    // Classifies the time range by its end time
    private fun isPm(timeStr: String): Boolean {
        // Expects "start~end", and text without "~" throws; for "08:00~11:30", "11:30" is parsed
        // with the 12-hour pattern and gives AM.
        timeStr.split("~")[1].run {
            val date = SimpleDateFormat("hh:mm").parse(trim())
            val calendar = Calendar.getInstance()
            calendar.time = date
            return calendar.get(Calendar.AM_PM) == Calendar.PM
        }
    }
}
