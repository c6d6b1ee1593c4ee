/*
 * Turns each student entry met during a schedule walk into a StudentRecord and appends it to a
 * caller-owned list, which the caller then inserts in one batch.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.StudentRecord
import com.pingan.ai.invigilation.pojo.StudentInfo

import java.io.File

internal class FillDatabaseRecordCollector(
    val schoolName: String,
    val records: MutableList<StudentRecord>
) : (String, StudentInfo) -> Unit {
    override fun invoke(path: String, info: StudentInfo) {
        // The parent directory of the student entry supplies the two classroom paths stored in the
        // record.
        val parent = File(path).parentFile
        // relativeTo throws IllegalArgumentException when the path has no relative form against
        // the schedules download dir, for example a different root; the trailing positional
        // arguments are the same fixed initial values for every record.
        val student = StudentRecord(
            null,
            studentId = info.ksh,
            obsKey = info.obs_key,
            preObkKey = info.obs_key_pre,
            studentName = info.xm,
            examSchoolName = schoolName,
            examSchoolId = info.kdh,
            examSubjectName = info.kmmc,
            examSubjectId = info.kmh,
            examClassroomId = info.kch,
            examId = info.exam_id,
            seatId = info.zw,
            examDate = info.rq,
            examDateDay = info.getRqDay(),
            examDateAMOrPM = ExamDataKeyBuilder(info.rq, info.kmmc),
            resourcePath = path,
            relatePath = File(path).relativeTo(File(ExamDataManager.examSchedulesDataDownloadDir)).absolutePath,
            classroomFullPath = parent.absolutePath,
            classroomRelativePath = parent.relativeTo(File(ExamDataManager.examSchedulesDataDownloadDir)).absolutePath,
            "1",
            "-1",
            "",
            "",
            "",
            "",
            "",
            -1
        )

        records += student
    }
}
