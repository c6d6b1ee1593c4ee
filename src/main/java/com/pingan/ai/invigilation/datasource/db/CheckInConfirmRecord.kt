package com.pingan.ai.invigilation.datasource.db

/**
 * @ClassName：CheckInConfirmRecord
 * @PackageName：com.pingan.ai.invigilation.datasource.db
 *  确认签到接口调用记录
 */
data class CheckInConfirmRecord(
    var id: String,
    var beginDate: String,
    var endDate: String,
    var examSubject: String,
    var examTime: String,
    var examTimeFirst: String,
    var examTimeSecond: String,
    var classRoomNo: String,
    var confirmTime: String,
    var proctorName: String,
    var proctorPhone: String,
    var comment: String,
    var supplementComment: String,
    var uploadState: Int = 0 // 0: not uploaded yet
)
