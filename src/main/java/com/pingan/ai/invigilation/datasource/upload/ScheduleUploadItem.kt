/*
 * Holds one schedule's student check-in record as mutable string fields (photo name and path, face
 * comparison score, camera, times and ids) for StudentCheckInDataUploader to upload.
 */
package com.pingan.ai.invigilation.datasource.upload

data class ScheduleUploadItem(
    var scheduleId: String,
    var checkInPhotoName: String,
    var checkInPhotoPath: String,
    var schoolId: String,
    var examId: String,
    var checkInType: String,
    var checkInFlag: String,
    var examClassroomId: String,
    var checkInTime: String,
    var examSubjectId: String,
    var faceCompareScore: String,
    var studentId: String,
    var cameraId: String
)
