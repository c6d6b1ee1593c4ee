/*
 * Serialises a student to JSON with Gson and overwrites its folder's "info" file in the default
 * charset.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.Gson
import com.pingan.ai.invigilation.pojo.StudentInfo
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import okio.buffer
import okio.sink

/**
 *写入info文件
 */
suspend fun writeStudentInfo(parentDir: File, itemInfo: StudentInfo) {
    FileOutputStream(File(parentDir, "info"))
        .sink().buffer().use {
            it.writeString(Gson().toJson(itemInfo), Charset.defaultCharset())
        }
}
