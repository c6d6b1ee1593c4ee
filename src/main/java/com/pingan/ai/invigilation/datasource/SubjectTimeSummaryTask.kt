/*
 * Runs the subject time summary over the schedules directory.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

suspend fun runSubjectTimeSummary(schedulesDir: String) {
    ExamDataManager.writeSubjectTimeSummaryInfo(File(schedulesDir))
}
