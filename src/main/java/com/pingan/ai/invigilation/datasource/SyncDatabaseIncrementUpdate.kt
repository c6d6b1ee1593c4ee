/*
 * Rebuilds the student and schedule rows from the DAO's update queries and writes them back with
 * insert-or-update calls, students first.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students

internal suspend fun syncDatabaseIncrementUpdateBody() {
    db.examDao().run {

        // Only the id, name, obsKey and obsKeyPre values are carried into each new student row.
        val students = ArrayList<Students>()
        getStudentsUpdate().forEach {
            students.add(Students(it.id, it.name, it.obsKey, it.obsKeyPre))
        }
        insertOrUpdateStudent(students)

        val schedules = ArrayList<Schedules>()
        getSchedulesUpdate().forEach {
            // When a schedule with the same id is already stored, its check-in and indiscipline
            // values override the update's values. Each field is chosen on its own: a stored null
            // falls back to the update value, so a student already checked in keeps that state.
            val history = getSchedules(it.id)
            schedules.add(
                Schedules(it.id,
                    it.beginDate, it.endDate, it.amOrPm,
                    it.examTime, it.examSubject, it.examSubjectId,
                    it.examClassRoom, it.examClassRoomId,
                    it.examStudentId, it.examStudentSeat,
                    history?.checkInType ?: it.checkInType,
                    history?.checkInFlag ?: it.checkInFlag,
                    history?.checkInTime ?: it.checkInTime,
                    history?.checkInPhotoPath ?: it.checkInPhotoPath,
                    history?.checkInCompareScore ?: it.checkInCompareScore,
                    history?.checkInCameraId ?: it.checkInCameraId,
                    history?.checkInUploadState ?: it.checkInUploadState,
                    history?.indisciplineState ?: it.indisciplineState)
            )
        }
        insertOrUpdateSchedules(schedules)
    }
}
