/*
 * Holds one exam's download state in mutable fields with empty-string and zero defaults, so it can
 * be built with no arguments.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

data class ExamSummary(
    var accessCode: String = "",
    var schoolName: String = "",
    var examName: String = "",
    var schoolId: String = "",
    var examId: String = "",
    var studentsNum: Int = 0,
    var dataState: String = "",
    var inCompleteFile: String = "",
    var scheduleDownloadTime: String = "",
    var updateDeleted: String = "",
    var pauseFileId: String = ""
)
