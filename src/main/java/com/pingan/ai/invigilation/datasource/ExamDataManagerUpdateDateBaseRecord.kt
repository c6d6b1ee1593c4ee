/*
 * Records a student's check-in by finding the database record for the student's resource folder.
 * It saves the live photo in that folder and moves the photo to the record's generated check-in
 * photo name. It then writes the score, time, camera, type, flag, photo name, photo path and
 * upload state back to the record. When no record matches the path, nothing is saved or updated.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import com.pingan.ai.invigilation.log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun ExamDataManager.updateDateBaseRecord(
    resourcePath: String,
    photo: Bitmap,
    compareScore: String,
    cameraId: String,
    type: String,
    flag: String,
    upload: Int
) {
    val checkInTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
    val record = db.recordsDao().queryStudentByResourcePath(resourcePath)
    log("update record ${record?.studentName} path:${record?.relatePath}")
    if (record != null) {
        val ticketPhotoName = record.generateCheckInPhotoName()
        saveStudentLivePhotoAndFeatureFiles(resourcePath, photo, null)
        val ticketPhotoFile = File(resourcePath, ticketPhotoName)
        // The photo saved as live_photo is moved to the generated name, and that new file's path
        // is stored in the record below.
        File(resourcePath, "live_photo").renameTo(ticketPhotoFile)
        record.faceCompareScore = compareScore
        record.checkInTime = checkInTime
        record.cameraId = cameraId
        record.checkInType = type
        record.checkInFlag = flag
        record.checkInPhotoName = ticketPhotoName
        record.checkInPhotoPath = ticketPhotoFile.absolutePath
        record.uploadState = upload
        db.recordsDao().update(record)
    }
}
