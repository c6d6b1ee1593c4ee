/*
 * Holds one exam's school, exam name, download and completeness flags, student count and download
 * time as a value record.
 */
package com.pingan.ai.invigilation.datasource

data class ExamDataInfo(
    val schoolName: String,
    val examName: String,
    val hasSchedulesDataDownloaded: Boolean,
    val isStudentDataComplete: Boolean,
    val numberOfStudents: Int,
    val downloadedTime: String,
)
