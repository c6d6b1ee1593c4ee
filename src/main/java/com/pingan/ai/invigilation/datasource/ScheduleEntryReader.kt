/*
 * Turns each StudentInfo in one classroom's array into a Students row and a Schedules row and
 * passes both to the callback eight outer levels up. The date comes from the date reader four
 * levels up (entry, classroom, subject, subjects, date), and the subject text comes from the
 * subject reader two levels up.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.pojo.StudentInfo

class ScheduleEntryReader(val outer: ScheduleClassroomReader, val classroom: String) :
    (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            val studentInfo: StudentInfo =
                Gson().fromJson(
                    outer.outer.outer.outer.outer.outer.outer.outer.jsonReader,
                    TypeToken.get(
                        StudentInfo::class.java
                    ).type
                )
            // Only the first entry read while schoolId is empty sets it from kdh, and a null kdh
            // throws here.
            if (outer.outer.outer.outer.outer.outer.outer.outer.schoolId.isEmpty()) {
                outer.outer.outer.outer.outer.outer.outer.outer.schoolId = studentInfo.kdh!!
            }
            // A date key "A_B" gives (A, B), while a key without '_' gives (A, A), so start and
            // end are equal.
            val date =
                outer.outer.outer.outer.date.split("_").let {
                    if (it.size > 1) {
                        it[0] to it[1]
                    } else {
                        it[0] to it[0]
                    }
                }
            // Subject is "<time range> <name>"; the time decides am/pm
            val period = outer.outer.subject.split(" ").let {
                // Example: "14:00~16:30 Math" gives ("pm", "Math", "14:00~16:30"); any words after
                // the second are dropped.
                if (it.size > 1) {
                    Triple(
                        if (ScheduleDateTimeParser.invoke(it[0])) "pm" else "am",
                        it[1],
                        it[0]
                    )
                } else {
                    // When there is no space, the whole subject is the name, the period defaults
                    // to am and the time range is empty.
                    Triple("am", it[0], "")
                }
            }
            val student = Students(
                studentInfo.ksh,
                studentInfo.xm,
                studentInfo.obs_key,
                studentInfo.obs_key_pre
            )
            val schedules = Schedules(
                studentInfo.stu_id,
                date.first,
                date.second,
                period.first,
                period.third,
                period.second,
                studentInfo.kmh,
                classroom,
                studentInfo.kch,
                studentInfo.ksh,
                studentInfo.zw,
                null,
                null,
                null,
                null,
                null,
                null,
                -1,
                0
            )
            // Runs once per entry, in array order, before the next element is deserialized.
            outer.outer.outer.outer.outer.outer.outer.outer.callback(schedules, student)
        }
    }
}
