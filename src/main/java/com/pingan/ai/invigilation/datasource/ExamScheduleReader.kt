/*
 * Streams a schedule JSON document with Gson's JsonReader, and is called as a function on a reader
 * that is already inside the top-level object. Inside the "data" object it reads two arrays. Each
 * student_list entry is handed, object by object, to examDayObjectReader. Each deleted_list entry
 * adds its stu_id to the shared deletedList string. Every other top-level field is written as text
 * into the shared map, so callers read both holders after invoke returns.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import kotlin.jvm.internal.Ref

class ExamScheduleReader(val jsonReader: JsonReader, val schoolId: Ref.ObjectRef<*>, val callback: (String, List<Student>) -> (Unit),
                         val deletedList: Ref.ObjectRef<String>, val map: MutableMap<String, String>) : (JsonReader) -> (Unit) {
    /**
     * The reader must be positioned after an object's opening brace, because each pass starts with
     * nextName and the loop stops at that object's end.
     */
    override fun invoke(reader: JsonReader) {
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "data" -> {
                    reader.parseObject { reader ->
                        while (reader.hasNext()) {
                            when (reader.nextName() ?: continue) {
                                "student_list" -> {
                                    reader.parseArray { reader ->
                                        while (reader.hasNext()) {
                                            reader.parseObject { reader ->
                                                while (reader.hasNext()) {
                                                    // Each key of a student_list entry is an exam time
                                                    // whose value is an array of objects, and that name
                                                    // is passed to examDayObjectReader for every object
                                                    // in the array.
                                                    val examTime = reader.nextName()
                                                    reader.parseArray { reader ->
                                                        while (reader.hasNext()) {
                                                            reader.parseObject(examDayObjectReader(reader, examTime))
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                                "deleted_list" -> {
                                    reader.parseArray { reader ->
                                        while (reader.hasNext()) {
                                            reader.parseObject { reader ->
                                                while (reader.hasNext()) {
                                                    val key = reader.nextName()
                                                    // Only stu_id is kept, and every other field of a
                                                    // deleted entry is skipped so the reader stays
                                                    // aligned on the next name.
                                                    when (key == "stu_id") {
                                                        true -> {
                                                            // Builds a comma-separated list that keeps whatever
                                                            // deletedList already held. Starting from "", ids 7
                                                            // then 9 give "7,9". Starting from "3", they give
                                                            // "3,7,9".
                                                            deletedList.element = if (deletedList.element.isEmpty()) reader.nextString() else deletedList.element + "," + reader.nextString()
                                                        }
                                                        else -> {
                                                            reader.skipValue()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Unknown keys inside data are skipped whole, including any
                                    // nested objects or arrays.
                                    reader.skipValue()
                                }
                            }
                        }
                    }
                }
                else -> {
                    // A JSON null is stored as "" so the key is still present. For example,
                    // "timestamp": null yields map["timestamp"] = "". Other values must be
                    // scalars, because nextString throws on an object or array.
                    when (reader.peek() == JsonToken.NULL) {
                        true -> {
                            reader.nextNull()
                            map.put(name, "")
                        }
                        false -> {
                            // nextString also accepts numeric tokens, so numeric fields are kept
                            // as their text; a boolean is kept as "true" or "false".
                            map.put(name, if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString())
                        }
                    }

                }
            }
        }
    }
}
