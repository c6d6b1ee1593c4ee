package com.pingan.ai.invigilation.datasource

/**
 * 添加考试日程的违纪记录
 * @param scheduleId 考试日程Id
 * @param ruleId 违规规则id
 * @param remark 备注
 */
internal suspend fun addScheduleIndisciplineBody(scheduleId: String, ruleId: Int, remark: String) {
    // Writes through the exam DAO; this function adds no checks of its own.
    db.examDao().addIndisciplineRecord(scheduleId, ruleId, remark)
}
