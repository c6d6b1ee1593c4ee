package com.pingan.ai.invigilation.ui.checkindetail.pojo

/**
 * 可签到考生详细信息缓存表
 */
data class CheckInConfirmInfo(
    val _id: Int,
    val examId: String,//考试排期ID
    val stuExamTime: String,//考试时间开始时间
    val examPlaceCode: String,//考场编号
    val classRoomNo: String,//教室编号
    val studentTotal: Int,  //应考人数
    val checkInNumber: Int,    //已签到人数
    val proctorName: String,    //领队姓名
    val proctorPhone: String,   //领队电话
    val comment: String, //签到备注
    val supplementComment: String, //手动输入补充说明
    val confirmTime: String
)
