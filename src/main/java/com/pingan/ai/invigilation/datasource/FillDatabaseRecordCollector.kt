package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.StudentRecord
import com.pingan.ai.invigilation.pojo.StudentInfo

import java.io.File

/**
 * Called once per student info file and appends one StudentRecord per call. The caller owns the
 * list and must persist it.
 */
internal class FillDatabaseRecordCollector(
    val schoolName: String,
    val records: MutableList<StudentRecord>
) : (String, StudentInfo) -> Unit {
    override fun invoke(path: String, info: StudentInfo) {
        // The path must have a parent directory. Otherwise parentFile is null and building the
        // record throws.
        val parent = File(path).parentFile
        val student = StudentRecord(
            null,
            ksh = info.ksh,
            obs_key = info.obs_key,
            obs_key_pre = info.obs_key_pre,
            mingZi = info.xm,
            schoolName = schoolName,
            kaoDaoH = info.kdh,
            keMu = info.kmmc,
            keMuH = info.kmh,
            keCh = info.kch,
            zhunKaoZH = info.exam_id,
            zuoWeiH = info.zw,
            keShiKaiShiShiJian = info.rq,
            kaoShiChongSVRLiuShuiRiQi = info.rqDay,
            examKey = ExamDataKeyBuilder(info.rq, info.kmmc),
            studentInfoResourcePath = path,
            studentInfoResourceRelativePath = File(path).relativeTo(File(ExamDataManager.examSchedulesDataDownloadDir)).absolutePath,
            subjectInfoResourcePath = parent.absolutePath,
            subjectInfoResourceRelativePath = parent.relativeTo(File(ExamDataManager.examSchedulesDataDownloadDir)).absolutePath,
            "1",
            "-1",
            "",
            "",
            "",
            "",
            "",
            -1
        )

        // Nothing is de-duplicated, so each call adds its own record.
        records += student
    }
}
