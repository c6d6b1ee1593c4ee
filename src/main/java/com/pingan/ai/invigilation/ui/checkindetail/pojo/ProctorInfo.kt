package com.pingan.ai.invigilation.ui.checkindetail.pojo

/**
 * 已签到过，确认信息的对象
 */
data class ProctorInfo(
        val name: String,   //领队姓名
        val phone: String,  //领队电话
        val time: String,
        val comment: String, //签到备注信息
        val supplementComment: String //手动填入的补充说明
)
