/*
 * Loads a schedule, then its student, and combines name, ID, seat, classroom and subject into
 * check-in details.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.pojo.CheckInStudentInfo

internal suspend fun getStudentCheckInDetailAsyncBody(
    scheduleId: String
): CheckInStudentInfo? {
    // A missing schedule returns null.
    val schedule = ExamDataManagerV2.getSchedulesAsync(scheduleId).await() ?: return null
    // The second lookup needs the first result, so they run in order; a null field throws.
    val student = ExamDataManagerV2.getStudentByIdAsync(schedule.examStudentId!!).await()
    return CheckInStudentInfo(
        student!!.name!!,
        student.id,
        schedule.examStudentSeat!!,
        schedule.examClassRoom!!,
        schedule.examSubject!!
    )
}
