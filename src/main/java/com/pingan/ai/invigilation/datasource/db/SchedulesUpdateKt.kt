/*
 * Copies the nineteen matching properties of a Schedules into a new SchedulesUpdate. JvmName fixes
 * the Java class name that holds this extension.
 */
@file:JvmName("SchedulesUpdateKt")

package com.pingan.ai.invigilation.datasource.db

fun Schedules.convertToSchedulesUpdate(): SchedulesUpdate {
    // The arguments are positional, so their order must follow the SchedulesUpdate constructor.
    // Swapping two String fields would still compile.
    return SchedulesUpdate(this.id, this.beginDate, this.endDate, this.amOrPm, this.examTime,
            this.examSubject, this.examSubjectId, this.examClassRoom, this.examClassRoomId,
            this.examStudentId, this.examStudentSeat, this.checkInType, this.checkInFlag,
            this.checkInTime, this.checkInPhotoPath, this.checkInCompareScore, this.checkInCameraId,
            this.checkInUploadState, this.indisciplineState)
}
