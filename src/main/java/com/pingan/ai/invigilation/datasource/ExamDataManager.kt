package com.pingan.ai.invigilation.datasource

import android.util.JsonReader
import com.pingan.mobilebase.storage.Storage
import java.io.File

/**
 * Folder of the downloaded students' data (one folder per student id with photo and feature).
 */
object ExamDataManager {
    val studentsDataDownloadDir: String
        get() = File(Storage.getExternalAppStorage("students_data"), "students").absolutePath
}

/**
 * 在[JsonReader.beginArray]与[JsonReader.endArray]之间执行[block]
 */
private fun JsonReader.parseArray(block: JsonReader.() -> Unit) {
    beginArray()
    block.invoke(this)
    endArray()
}

/**
 * Runs block between beginObject and endObject, so block must consume every member.
 */
private fun JsonReader.parseObject(block: JsonReader.() -> Unit) {
    beginObject()
    block.invoke(this)
    endObject()
}
