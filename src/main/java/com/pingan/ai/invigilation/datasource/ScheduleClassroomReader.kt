/*
 * Walks a JSON object whose keys are classroom names, passing each key's array to parseArray with
 * a ScheduleEntryReader for that classroom.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.stream.JsonReader

class ScheduleClassroomReader(val outer: ScheduleSubjectReader) : (JsonReader) -> Unit {
    override fun invoke(jsonReader: JsonReader) {
        while (jsonReader.hasNext()) {
            jsonReader.nextName().let {
                jsonReader.parseArray(ScheduleEntryReader(this, it))
            }
        }
    }
}
