package com.pingan.ai.invigilation.datasource

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.pojo.StudentInfo

/** A student of one classroom in a day's schedule, under the subject key ("HH:mm~HH:mm name"). */
data class Student(val subject: String, val classroom: String, val info: StudentInfo)

/**
 * Reads one day object {"<time range> <subject>": [{"<classroom>": [student, ...]}]} and hands each
 * classroom's students to callback("<date>/<subject key>/<classroom>", students).
 */
fun ExamScheduleReader.examDayObjectReader(reader: JsonReader, date: String): (JsonReader) -> Unit = {
    while (reader.hasNext()) {
        val subject = reader.nextName()
        reader.parseArray {
            while (reader.hasNext()) {
                reader.parseObject {
                    while (reader.hasNext()) {
                        val classroom = reader.nextName()
                        val students = mutableListOf<Student>()
                        reader.parseArray {
                            while (reader.hasNext()) {
                                students.add(Student(subject, classroom, Gson().fromJson(reader, StudentInfo::class.java)))
                            }
                        }
                        callback("$date/$subject/$classroom", students)
                    }
                }
            }
        }
    }
}
