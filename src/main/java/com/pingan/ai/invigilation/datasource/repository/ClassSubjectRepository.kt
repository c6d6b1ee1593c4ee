/*
 * Loads exam subjects and classrooms for a date from the exam DAO and returns them sorted for
 * display: subjects by the start of their exam time, and classrooms with numeric names first, in
 * numeric order.
 */
package com.pingan.ai.invigilation.datasource.repository

import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo.SubjectInfo

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassSubjectRepository @Inject constructor(
    val database: AppDatabase
) {

    suspend fun getSubjectsByDate(date: String): List<SubjectInfo> {
        // Only hours and minutes are parsed, so "09:00" sorts before "14:30" whatever the date.
        val pattern = SimpleDateFormat("HH:mm", Locale.CHINA)
        // Sort by the start time of the "start~end" exam time range
        return database.examDao().getSubjectInfoByDate(date).sortedWith { o1, o2 ->
            val s1 = o1.exam_time.split("~")[0]
            val s2 = o2.exam_time.split("~")[0]

            // parse throws a ParseException if a start part is not in HH:mm form, which fails the
            // whole sort.
            pattern.parse(s1).compareTo(pattern.parse(s2))
        }
    }

    suspend fun getClassroomByDateSubject(date: String, subject: String): List<String> {
        // Numeric classroom names sort by value, others alphabetically
        return database.examDao().getClassrooms(date, subject).sortedWith { o1, o2 ->
            val i1 = o1.toIntOrNull()
            val i2 = o2.toIntOrNull()
            // For example, "10", "9" and "B2" sort as 9, 10, B2: the two numbers compare by value,
            // and the name with letters goes last.
            if (i1 != null && i2 != null) {
                i1.compareTo(i2)
            } else if (i1 != null || i2 != null) {
                // Numeric names sort before names containing letters.
                if (i1 != null) -1 else 1
            } else {
                o1.compareTo(o2)
            }
        }
    }
}
