/*
 * Records a check-in: fills the schedule's check-in fields, saves the bitmap, sets upload state 0
 * and writes the row, returning the same mutated object.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun updateSchedulesCheckInAsyncBody(
        schedule: Schedules, compareScore: String, cameraFacing:String,
        type: String, flag: String, bmp: Bitmap
): Schedules {

    // One Date gives both the file name's millisecond stamp and the formatted check-in time, so
    // the two always match.
    val now = Date()
    val fileName = "pad_${ExamInfoSharedPrefs(false).summary.examId}_${schedule.examStudentId}_${now.time}.jpg"
    val checkInTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)

    schedule.checkInCompareScore = compareScore
    schedule.checkInTime = checkInTime
    schedule.checkInCameraId = cameraFacing
    schedule.checkInType = type
    schedule.checkInFlag = flag
    // State 0 is the only state that uploadRealTimeAsyncBody will send.
    schedule.checkInUploadState = 0
    schedule.checkInPhotoPath = ExamDataManagerV2.saveCapturePhoto(schedule.id,fileName,bmp)

    db.examDao().updateSchedules(schedule)

    return schedule
}
