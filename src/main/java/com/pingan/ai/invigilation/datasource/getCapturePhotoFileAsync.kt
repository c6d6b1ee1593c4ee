/*
 * Looks up a schedule through ExamDataManagerV2 and turns its check-in photo path into a File.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

suspend fun getCapturePhotoFileAsync(scheduleId: String): File? {
    val schedules = ExamDataManagerV2.getSchedulesAsync(scheduleId).await()
    // A missing schedule or a null path returns null; the File is built without checking that it
    // exists.
    val checkInPhotoPath = schedules?.checkInPhotoPath ?: return null
    return File(checkInPhotoPath)
}
