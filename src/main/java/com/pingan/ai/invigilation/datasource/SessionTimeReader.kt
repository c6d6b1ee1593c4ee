/*
 * Reads the time file under examSchedulesDataDownloadDir/rq/km and returns its content as a
 * string.
 */
package com.pingan.ai.invigilation.datasource

import okio.Okio
import java.io.File
import java.nio.charset.Charset

object SessionTimeReader : (String, String) -> String {
    override fun invoke(rq: String, km: String): String {
        val sessionDir =
            "${ExamDataManager.examSchedulesDataDownloadDir}/${rq}/${km}"
        val timeFile = File(sessionDir, "time")
        // Defaults to pm when the file is missing; existing content is returned untrimmed.
        var time = "pm"
        if (timeFile.exists()) {
            time = Okio.buffer(Okio.source(timeFile)).use {
                it.readString(Charset.defaultCharset())
            }
        }
        return time
    }
}
