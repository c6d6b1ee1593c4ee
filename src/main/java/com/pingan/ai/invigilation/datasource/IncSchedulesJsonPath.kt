/*
 * Builds the incremental schedule JSON path under the schedules root each time it is called.
 */
package com.pingan.ai.invigilation.datasource

internal object IncSchedulesJsonPath : () -> String {
    override fun invoke(): String = "${ExamDataManager.schedulesDataRootDir}/iu_exam.json"
}
