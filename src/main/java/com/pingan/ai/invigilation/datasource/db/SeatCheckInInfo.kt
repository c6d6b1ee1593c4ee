/*
 * Holds one seat's check-in record for a schedule: the student's name, two student ids, the
 * check-in flag and the discipline state.
 */
package com.pingan.ai.invigilation.datasource.db

data class SeatCheckInInfo(
        var scheduleId: String?,
        var studentName: String?,
        var studentId: String?,//这个是关联到的指定班级的原始studentId
        var severStuId: String?,//这个是关联学生时服务器返回的studentId
        var checkInFlag: String?,
        var indisciplineState: Int?//违纪状态
)
