/*
 * Gathers per-student data status during a schedule walk into caller-owned sets and a shared flag,
 * which the caller reads once the walk ends.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.pojo.StudentInfo

import java.io.File

import kotlin.jvm.internal.Ref

internal class DataSummaryStudentCollector(
    private val studentSet: MutableSet<String>,
    private val isDataComplete: Ref.BooleanRef,
    private val missFeaStudentSet: MutableSet<Pair<String, String>>
) : (String, StudentInfo) -> Unit {
    override fun invoke(path: String, info: StudentInfo) {
        studentSet += info.ksh

        val studentDir = File(ExamDataManager.studentsDataDownloadDir, info.ksh)

        val fea = File(studentDir, "feature")
        val photo = File(studentDir, "photo")

        // A photo that is missing, is not a regular file or has zero length marks the whole data
        // set incomplete; this class only ever sets the flag to false.
        if (!photo.exists() || !photo.isFile || photo.length() <= 0L) {
            isDataComplete.element = false
        }

        // A missing or empty feature file does not touch the flag; the student's candidate number
        // and name are listed instead.
        if (!fea.exists() || fea.length() == 0L) {
            missFeaStudentSet += info.ksh to info.xm
        }
    }

}
