/*
 * Holds one exam schedule row, covering date, session, subject, classroom, student seat and
 * check-in results, as a mutable data class. Only id is non-null; every other field may be null.
 */
package com.pingan.ai.invigilation.datasource.db

/**
 * Equality, hashCode and copy use all nineteen properties, so two rows with the same id but
 * different check-in data are not equal.
 */
data class SchedulesUpdate(
        var id: String,
        var beginDate: String?,
        var endDate: String?,
        var amOrPm: String?,
        var examTime: String?,
        var examSubject: String?,
        var examSubjectId: String?,
        var examClassRoom: String?,
        var examClassRoomId: String?,
        var examStudentId: String?,
        var examStudentSeat: String?,
        var checkInType: String?,
        var checkInFlag: String?,
        var checkInTime: String?,
        var checkInPhotoPath: String?,
        var checkInCompareScore: String?,
        var checkInCameraId: String?,
        var checkInUploadState: Int?,//签到照片上传状态
        var indisciplineState: Int?//违纪状态
)
