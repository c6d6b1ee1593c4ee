package com.pingan.ai.invigilation.ui.facialCheckIn.pojo

import android.graphics.Bitmap

/**
 * A recognised student waiting for the proctor's grant: the schedule row, the student, the
 * compare that found them, the downloaded photo's path and the camera capture.
 */
data class FaceIdentifySuccess(
        val scheduleId: String,
        val studentId: String,
        val studentName: String,
        val seatNumber: String,
        val cameraFacing: String,
        val compareScore: String,
        val classRoomId: String,
        val subjectId: String,
        val checkInType: String,
        val checkInFlag: String,
        val prePhotoPath: String,
        val photo: Bitmap
)
