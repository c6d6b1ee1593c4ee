/*
 * Parses the update or the full schedules file, waits for the result, then builds the student
 * download directories and suspends until that job finishes.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

suspend fun parseSchedulesCoroutine(update: Boolean) {
    //解析考试json
    val jsonFile = if (update) File(ExamDataManagerV2.updateSchedulesJsonFile) else File(ExamDataManagerV2.schedulesJsonFile)
    ExamDataManagerV2.parseSchedulesJsonInternalAsync(jsonFile, update)
            .await()
            .let { ExamDataManagerV2.buildStudentDownloadDir(it, update) }.join()

}
