/*
 * Reads the array under one subject key and hands each object element to parseObject with a
 * ScheduleClassroomReader that carries this subject.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.stream.JsonReader

class ScheduleSubjectReader(val outer: ScheduleSubjectsReader, val subject: String) :
    (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            jsonReader.parseObject(ScheduleClassroomReader(this))
        }
    }
}
