/*
 * Parses a schedules JSON file through ExamDataManagerV2.parseExamSchedules, collecting each
 * parsed schedule and student and gathering the distinct subjects and exam dates. The update flag
 * picks one of two parallel stores: the StudentsUpdate and SchedulesUpdate tables with the update
 * shared prefs, or the main Students and Schedules tables and prefs. After parsing, the chosen
 * tables are cleared and refilled, the student count is read back, and a summary built from it is
 * written to shared prefs. The result is each student's id with its obsKey and obsKeyPre.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.SchedulesUpdate
import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.datasource.db.StudentsUpdate
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs

import java.io.File

/**
 * Students go into ordered sets, so a repeated student is stored once as far as its equals allows,
 * while every schedule row is kept.
 */
internal val parseSchedulesJsonInternalAsyncBody: suspend (file: File, update: Boolean) -> Set<Triple<String, String, String>>
    get() = { file, update ->
        val studentList = LinkedHashSet<Students>()
        val scheduleList = ArrayList<Schedules>()
        val studentListUpdate = LinkedHashSet<StudentsUpdate>()
        val scheduleListUpdate = ArrayList<SchedulesUpdate>()
        val subjects = LinkedHashSet<String>()
        val examDays = LinkedHashSet<String>()
        val schedulesMap = ExamDataManagerV2.parseExamSchedules(file) { schedules: Schedules, students: Students ->
            //解析学科
            schedules.examSubject?.let { subjects.add(it) }
            //获取考试日期
            schedules.beginDate?.let { examDays.add(it) }
            // A one-day exam whose begin and end dates match adds a single day to examDays.
            schedules.endDate?.let { examDays.add(it) }
            if (update) {
                studentListUpdate.add(StudentsUpdate(students.id, students.name, students.obsKey,students.obsKeyPre))
                scheduleListUpdate.add(
                    SchedulesUpdate(
                        schedules.id,
                        schedules.beginDate,
                        schedules.endDate,
                        schedules.amOrPm,
                        schedules.examTime,
                        schedules.examSubject,
                        schedules.examSubjectId,
                        schedules.examClassRoom,
                        schedules.examClassRoomId,
                        schedules.examStudentId,
                        schedules.examStudentSeat,
                        schedules.checkInType,
                        schedules.checkInFlag,
                        schedules.checkInTime,
                        schedules.checkInPhotoPath,
                        schedules.checkInCompareScore,
                        schedules.checkInCameraId,
                        schedules.checkInUploadState,
                        schedules.indisciplineState
                    )
                )
            } else {
                studentList.add(students)
                scheduleList.add(schedules)
            }
        }

        val dao = db.examDao()
        dao.run {
            // Each table is emptied before the insert, so it holds only this file's rows; a file
            // with no rows leaves it empty.
            if (update) {
                deleteSchedulesUpdate()
                deleteStudentsUpdate()
                insertStudentUpdate(*studentListUpdate.toTypedArray())
                insertSchedulesUpdate(*scheduleListUpdate.toTypedArray())
            } else {
                deleteSchedules()
                deleteStudents()

                insertStudent(*studentList.toTypedArray())
                insertSchedules(*scheduleList.toTypedArray())
            }
        }
        val studentsNum = if (update) {
            // The count comes from the table after the insert, not from the size of the set.
            dao.getStudentsUpdateNum()
        } else {
            dao.getStudentsNum()
        }
        ExamInfoSharedPrefs(update).modify(ExamSummaryFiller(studentsNum, schedulesMap, subjects, examDays))
        if (update) {
            studentListUpdate.map { Triple(it.id, it.obsKey, it.obsKeyPre) }.toSet()
        } else {
            studentList.map { Triple(it.id, it.obsKey, it.obsKeyPre) }.toSet()
        }
    }
