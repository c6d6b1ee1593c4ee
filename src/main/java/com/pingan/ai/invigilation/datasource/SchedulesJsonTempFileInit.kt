/*
 * Supplies the path of exam_t.json inside ExamDataManager.schedulesDataRootDir.
 */
package com.pingan.ai.invigilation.datasource

internal object SchedulesJsonTempFileInit : () -> String {
    override fun invoke(): String = ExamDataManager.schedulesDataRootDir + "/exam_t.json"
}
