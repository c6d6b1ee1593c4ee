/*
 * Uploads one schedule's check-in only if its upload state is 0. Its fields are copied into a
 * ScheduleUploadItem with the school and exam ids read from shared prefs, and a successful upload
 * sets the state to 1.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.ScheduleUploadItem
import com.pingan.ai.invigilation.datasource.upload.StudentCheckInDataUploader
import java.io.File

internal suspend fun uploadRealTimeAsyncBody(schedule: Schedules): Boolean {

    // Callers cannot tell this early false from a failed upload.
    if (schedule.checkInUploadState != 0)
        return false

    val summary = ExamInfoSharedPrefs(false).summary

    // Each !! below throws NullPointerException if that check-in field was never set.
    val uploadItem = ScheduleUploadItem(
            schedule.id,
            File(schedule.checkInPhotoPath).name,
            schedule.checkInPhotoPath!!,
            summary.schoolId,
            summary.examId,
            schedule.checkInType!!,
            schedule.checkInFlag!!,
            schedule.examClassRoomId!!,
            schedule.checkInTime!!,
            schedule.examSubjectId!!,
            schedule.checkInCompareScore!!,
            schedule.examStudentId!!,
            schedule.checkInCameraId!!
    )

    val uploaded = StudentCheckInDataUploader.uploadItem(uploadItem).await()
    if (uploaded) {
        ExamDataManagerV2.updateSchedulesUploadState(1, schedule.id)
    }

    return uploaded
}
