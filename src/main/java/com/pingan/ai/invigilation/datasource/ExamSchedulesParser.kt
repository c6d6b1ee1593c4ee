/*
 * Streams an exam-schedule JSON object. Top-level scalar fields are copied into the shared map,
 * and the "data" array is walked through four levels: date, subject, classroom, then student
 * objects. Each student's fields are gathered as strings into a JsonObject, which Gson turns into
 * a StudentInfo. The student is then passed to the callback with a "date/subject/classroom" path
 * and an exam name. parseArray and parseObject are called with the reader as receiver, and each
 * nested lambda gets its own name for that same reader.
 */
package com.pingan.ai.invigilation.datasource

import android.util.JsonReader
import android.util.JsonToken
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pingan.ai.invigilation.pojo.StudentInfo

/**
 * Implements (JsonReader) -> Unit, so an instance can be passed wherever a reader consumer is
 * expected. callback receives one call per accepted student. map is mutated in place and never
 * cleared here.
 */
internal class ExamSchedulesParser(
    private val callback: (subject: String, studentInfo: StudentInfo, examName: String?) -> Unit,
    private val map: MutableMap<String, String>
) : (JsonReader) -> Unit {

    /**
     * Reads an object's fields until it ends. Every top-level key other than "data" must hold a
     * string, number or boolean, or nextString throws.
     */
    override fun invoke(reader: JsonReader) {
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "data" -> {
                    // Shape: "data" is an array of objects keyed by date. Each date holds an array
                    // of objects keyed by subject, each subject an array of objects keyed by
                    // classroom, and each classroom an array of student objects.
                    reader.parseArray {
                        val reader0: JsonReader = this
                        while (reader0.hasNext()) {
                            reader0.parseObject {
                                val reader1: JsonReader = this
                                while (reader1.hasNext()) {
                                    val date = reader1.nextName()
                                    reader1.parseArray {
                                        val reader2: JsonReader = this
                                        while (reader2.hasNext()) {
                                            reader2.parseObject {
                                                val reader3: JsonReader = this
                                                // Only one name is read from each object in a date's
                                                // array; it is taken as the subject.
                                                val subject = reader3.nextName()
                                                reader3.parseArray {
                                                    val reader4: JsonReader = this
                                                    while (reader4.hasNext()) {
                                                        reader4.parseObject {
                                                            val reader5: JsonReader = this
                                                            while (reader5.hasNext()) {
                                                                val classroom = reader5.nextName()
                                                                reader5.parseArray {
                                                                    val reader6: JsonReader = this
                                                                    while (reader6.hasNext()) {
                                                                        // A fresh JsonObject for each student keeps fields
                                                                        // from one student out of the next.
                                                                        val studentJson = JsonObject()
                                                                        reader6.parseObject {
                                                                            val reader7: JsonReader = this
                                                                            while (reader7.hasNext()) {
                                                                                val k = reader7.nextName()
                                                                                // Every student value is read with nextString, so
                                                                                // numbers become their text. A boolean, null, array
                                                                                // or object value makes nextString throw.
                                                                                studentJson.addProperty(k, reader7.nextString())
                                                                            }
                                                                        }
                                                                        // A new Gson is created for each student; Gson
                                                                        // converts the string properties into StudentInfo's
                                                                        // field types.
                                                                        val student = Gson().fromJson(
                                                                            studentJson,
                                                                            StudentInfo::class.java
                                                                        )
                                                                        // "<first> <second>": the second part goes into the path, the first to the callback
                                                                        val subName = subject.split(" ")
                                                                        // Example: subject "Final Physics" splits to
                                                                        // ["Final", "Physics"], so subjectDir is "Physics".
                                                                        // "Physics" alone gives size 1 and uses the whole
                                                                        // subject. "A B C" uses only "B", and "C" is
                                                                        // dropped.
                                                                        val subjectDir = if (subName.size > 1) subName[1] else subject
                                                                        // A student is skipped with no callback if any of
                                                                        // the three parts is ".", "..", or contains '/',
                                                                        // '\\' or NUL.
                                                                        if (isPathSegment(date) && isPathSegment(subjectDir) && isPathSegment(classroom)) {
                                                                            if (subName.size > 1){
                                                                                // Example: date "d1", subject "Final Physics",
                                                                                // classroom "R1" gives "d1/Physics/R1", with exam
                                                                                // name "Final".
                                                                                callback("$date/${subName[1]}/${classroom}", student, subName[0])
                                                                            } else{
                                                                                // Without a space in the subject, the exam name is
                                                                                // the empty string, not null.
                                                                                callback("$date/${subject}/${classroom}", student, "")
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                "place_name" -> {
                    // place_name is stored under the key "school_name" rather than under its own
                    // name.
                    val schoolName = reader.nextString()
                    map["school_name"] = schoolName
                }
                else -> {
                    val value = if (reader.peek() == JsonToken.BOOLEAN) reader.nextBoolean().toString() else reader.nextString()
                    // A repeated top-level key overwrites the earlier value in map.
                    map[name] = value
                }
            }
        }
    }

    /**
     * Rejects exactly "." and "..", plus any name containing a slash, backslash or NUL. Every
     * other name passes, including the empty string.
     */
    private fun isPathSegment(name: String): Boolean =
        name != "." && name != ".." && !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')

}
