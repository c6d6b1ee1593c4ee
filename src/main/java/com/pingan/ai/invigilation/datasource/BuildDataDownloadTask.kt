/*
 * Builds the download directory tree from an exam schedule JSON file and writes its files in
 * coroutines launched on the receiver scope. Each parsed schedule entry creates its directories
 * and queues a time file and a student info write. The parsed list is saved to info, and the
 * subject time summary is written only after every queued job finishes.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okio.Okio
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

internal fun CoroutineScope.buildDataDownloadTask(
    jsonFile: File,
    studentDownloadRoot: String,
    schedulesDataDownloadDir: String
) {
    //构建文件结构
    val jobs = mutableListOf<Job>()
    val parseExamSchedules = ExamDataManager.parseExamSchedules(jsonFile) { rq, info, subKm ->
        val studentSchedulesDownloadDir = File(schedulesDataDownloadDir, rq)
        File(studentDownloadRoot, info.ksh).mkdirs()
        val scheduleRootDir = File(studentSchedulesDownloadDir, info.ksh)
        scheduleRootDir.mkdirs()

        //是否写入时间文件
        val dayDir = scheduleRootDir.parentFile
        val timeDir = dayDir.parentFile
        val timeFile = File(timeDir, "time")
        // createNewFile runs before the launch, so later entries that share this directory find
        // the file and skip it, and only the first entry chooses am or pm.
        if (!timeFile.exists()) {
            timeFile.createNewFile()
            //写入时间
            val time: String = if (subKm.isEmpty() || IsPmTimeCheck(subKm)) {
                "pm"
            } else {
                "am"
            }
            jobs += launch {
                writeTimeFile(timeFile, time)
            }
        }
        jobs += launch {
            writeStudentInfo(scheduleRootDir, info)
        }
    }
    //写入汇总信息
    val infoFile = File(schedulesDataDownloadDir, "info")
    Okio.buffer(Okio.sink(FileOutputStream(infoFile))).use {
        it.writeString(Gson().toJson(parseExamSchedules), Charset.defaultCharset())
    }
    // Runs after the schedule writes launched above have finished.
    launch {
        jobs.joinAll()
        ExamDataManager.writeSubjectTimeSummaryInfo(File(schedulesDataDownloadDir))
    }

}
