package com.pingan.ai.invigilation.datasource

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students

/**
 * The schedule JSON walked by the reader chain, one level a class:
 * ScheduleRootReader (top object) -> ScheduleDataReader ("data") -> ScheduleStudentListReader
 * ("student_list" array) -> ScheduleDatesReader (an element, keyed by "begin_end" date) ->
 * ScheduleDateReader (that date's array) -> ScheduleSubjectsReader -> ScheduleSubjectReader ->
 * ScheduleClassroomReader -> ScheduleEntryReader (the students).
 */
class ScheduleDateReader(val outer: ScheduleDatesReader, val date: String) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            jsonReader.parseObject(ScheduleSubjectsReader(this))
        }
    }
}

class ScheduleDatesReader(val outer: ScheduleStudentListReader) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            jsonReader.parseArray(ScheduleDateReader(this, jsonReader.nextName()))
        }
    }
}

class ScheduleStudentListReader(val outer: ScheduleDataReader) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            jsonReader.parseObject(ScheduleDatesReader(this))
        }
    }
}

/** "data": the student list and the ids of deleted schedules ("stu_id"), comma-joined. */
class ScheduleDataReader(val outer: ScheduleRootReader) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "student_list" -> jsonReader.parseArray(ScheduleStudentListReader(this))
                "deleted_list" -> jsonReader.parseArray {
                    while (it.hasNext()) {
                        it.parseObject {
                            while (it.hasNext()) {
                                if (it.nextName() == "stu_id") outer.deletedList.add(it.nextString()) else it.skipValue()
                            }
                        }
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
    }
}

/**
 * The top object: every scalar goes into [map] as text, and after the walk [map] also holds
 * "deleted_list" and, when the JSON has none, "school_id" (the first student's kdh).
 */
class ScheduleRootReader(val jsonReader: JsonReader, val callback: (Schedules, Students) -> Unit) : (JsonReader) -> Unit {
    var schoolId = ""
    val deletedList = mutableListOf<String>()
    val map = mutableMapOf<String, String>()

    override fun invoke(reader: JsonReader) {
        while (reader.hasNext()) {
            val name = reader.nextName()
            when {
                name == "data" -> reader.parseObject(ScheduleDataReader(this))
                reader.peek() == JsonToken.NULL -> reader.nextNull().also { map[name] = "" }
                reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY -> reader.skipValue()
                reader.peek() == JsonToken.BOOLEAN -> map[name] = reader.nextBoolean().toString()
                else -> map[name] = reader.nextString()
            }
        }
        map["deleted_list"] = deletedList.joinToString(",")
        if (map["school_id"].isNullOrEmpty()) map["school_id"] = schoolId
    }
}
