/*
 * Room entity holding one student's exam assignment, check-in result and upload status, stored as
 * a row of student_record. Besides the columns, it derives two local file paths under the
 * student's download folder and reports whether the student has checked in. It can also report
 * whether the record is ready to upload and build a check-in photo name from examId, studentId and
 * the current millisecond time. uploadState starts at -1, and only the value 0 makes canUpload
 * true.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pingan.ai.invigilation.datasource.ExamDataManager
import java.io.File

/**
 * obs查到的学生数据记录
 */
@Entity(tableName = "student_record")
data class StudentRecord(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    var studentId: String?,  // 学生id
    var obsKey: String?,  // 现场图全量结构化特征值存储在obs的key
    var preObkKey: String?,
    var studentName: String?,  // 学生姓名
    var examSchoolName: String?,  // 考点学校名称
    var examSchoolId: String?,  // 考点学校id
    var examSubjectName: String?,  // 考试科目名称
    var examSubjectId: String?,  // 考试科目id
    var examClassroomId: String?,  // 考场id
    var examId: String?,  // 考试id
    var seatId: String?,  // 座位id
    var examDate: String?,  // 考试日期
    var examDateDay: String?,  // 考试哪一天
    var examDateAMOrPM: String?,  // 考试上午还是下午
    var resourcePath: String?,  // obs存储现场图的相对路径
    var relatePath: String?,  // obs存储现场图的绝对路径
    var classroomFullPath: String?,
    var classroomRelativePath: String?,
    var checkInType: String?,  // 签到类型
    var checkInFlag: String?,  // 签到标志
    var checkInTime: String?,  // 签到时间
    var faceCompareScore: String?,  // 人脸比对分数
    var checkInPhotoName: String?,  // 签到照片名
    var cameraId: String?,  // 签到相机id
    var checkInPhotoPath: String?,  // 签到照片
    @ColumnInfo var uploadState: Int = -1,  // 综合考试数据上传云后台的状态，-1为未创建，0未上传
) {
    /**
     * Builds <studentsDataDownloadDir>/<studentId>/photo, so studentId "S1" yields an absolute
     * path ending in S1/photo; studentId must be set, because java.io.File throws
     * NullPointerException for a null child name.
     */
    @Ignore
    fun getPreviewPhotoPath(): String {
        return File(
            ExamDataManager.studentsDataDownloadDir,
            studentId
        ).run {
            // absolutePath resolves against the working directory if the download directory is
            // relative.
            File(this,"photo").absolutePath
        }
    }

    /**
     * Same per-student folder as the preview photo, with "feature" as the last segment.
     */
    @Ignore
    fun getFeatureFilePath(): String {
        return File(
            ExamDataManager.studentsDataDownloadDir,
            studentId
        ).run {
            File(this,"feature").absolutePath
        }
    }

    /**
     * Only the exact strings "1" and "2" count as checked in; null, "0" or any other value returns
     * false.
     */
    fun isCheckedIn() = "1".equals(checkInFlag, ignoreCase = false) || "2".equals(checkInFlag, ignoreCase = false)  // 1或2为已签到

    /**
     * 能否上传
     */
    val canUpload get() = uploadState == 0

    /**
     * 生成签到照片名
     */
    fun generateCheckInPhotoName() =
        "pad_" + examId + "_" +
        studentId + "_" + System.currentTimeMillis() + ".jpg"

}
