/*
 * Supplies the path of exam.json inside ExamDataManager.schedulesDataRootDir.
 */
package com.pingan.ai.invigilation.datasource

internal object SchedulesJsonFileInit : () -> String {
    override fun invoke(): String = ExamDataManager.schedulesDataRootDir + "/exam.json"
}
