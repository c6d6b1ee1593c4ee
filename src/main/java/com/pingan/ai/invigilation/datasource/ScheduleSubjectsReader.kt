/*
 * Reads just one name from the current object and parses its array with a ScheduleSubjectReader
 * for that subject.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.stream.JsonReader

class ScheduleSubjectsReader(val outer: ScheduleDateReader) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        jsonReader.nextName().let {
            jsonReader.parseArray(ScheduleSubjectReader(this, it))
        }
    }
}
