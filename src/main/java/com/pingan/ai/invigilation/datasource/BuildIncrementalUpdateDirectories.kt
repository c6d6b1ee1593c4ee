/*
 * Rebuilds the incremental download directories from a JSON file: it empties them first, then
 * suspends until the build job completes.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

private suspend fun buildIncrementalUpdateDirectories(jsonFile: File) {
    ExamDataManager.fastDeleteIncrementalDir()
    val buildDataDownloadDirectoriesInternalV2 = ExamDataManager.buildDataDownloadDirectoriesInternalV2(
        ExamDataManager.incStudentDataDownloadDir,
        ExamDataManager.incSchedulesDataDownloadDir,
        jsonFile
    )
    buildDataDownloadDirectoriesInternalV2.join()
}
