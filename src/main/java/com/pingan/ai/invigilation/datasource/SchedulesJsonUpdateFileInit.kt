/*
 * Supplies the path of exam_u.json inside ExamDataManager.schedulesDataRootDir.
 */
package com.pingan.ai.invigilation.datasource

internal object SchedulesJsonUpdateFileInit : () -> String {
    override fun invoke(): String {
        return ExamDataManager.schedulesDataRootDir + "/exam_u.json"
    }
}
