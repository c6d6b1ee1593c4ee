package com.pingan.ai.invigilation.ui.checkindetail.pojo

/**
 * 考生信息
 */
data class CheckInStudentInfo(
    val scheduleId: String,
    val studentId: String,
    val studentName: String,
    val studentPhoto: String,
    val checkInFlag: String
)
