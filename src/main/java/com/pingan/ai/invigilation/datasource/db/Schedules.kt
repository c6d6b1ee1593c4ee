/*
 * Mutable data holder for one schedule entry keyed by a non-null string id, combining exam timing,
 * subject, room, student seat and check-in result fields. Every other field is nullable, so partly
 * filled entries are allowed. Data class equality, hashCode and copy cover all nineteen fields.
 */
package com.pingan.ai.invigilation.datasource.db

data class Schedules(
        var id: String,                            //ID

        var beginDate: String?,                  //开始日期
        var endDate: String?,                   //结束日期
        var amOrPm: String?,
        var examTime: String?,                   //考试时间
        var examSubject: String?,               //考试科目
        var examSubjectId: String?,             //考试科目ID
        var examClassRoom: String?,             //考试考场
        var examClassRoomId: String?,           //考试考场ID
        var examStudentId: String?,             //考生ID
        var examStudentSeat: String?,           //考生座位
        var checkInType: String?,                //签到类型
        var checkInFlag: String?,               //签到标识
        var checkInTime: String?,               //签到时间

        var checkInPhotoPath: String?,          //签到照片路径
        var checkInCompareScore: String?,       //比对分数
        var checkInCameraId: String?,             //签到摄像头ID

        var checkInUploadState: Int?,            //签到上传状态
        var indisciplineState: Int?             //违纪状态

)
