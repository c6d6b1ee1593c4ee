package com.pingan.ai.invigilation.datasource

import android.util.JsonReader
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import com.pingan.mobilebase.storage.Storage
import java.io.File

/**
 * The first generation's data folders and the demo faces.
 */
object ExamDataManager {
    /** Root of the students' and the schedules' folders. */
    val studentsDataRootDir: String
        get() = Storage.getExternalAppStorage("students_data")!!.absolutePath

    /**
     * Folder of the downloaded students' data (one folder per student id with photo and feature).
     */
    val studentsDataDownloadDir: String
        get() = File(studentsDataRootDir, "students").absolutePath

    /** Schedules as folders: date/subject/classroom/student id/info. */
    val examSchedulesDataDownloadDir: String
        get() = File(studentsDataRootDir, "schedules").absolutePath

    /** The schedule JSON files (filesDir/exam_data). */
    val schedulesDataRootDir: String
        get() = SchedulesDataRootDirInit()

    private val demoDataRootDir: File
        get() = Storage.getExternalAppStorage("demo")!!

    /** Every registered demo face (folder demo/<name>) with its live photo. */
    fun getAllDemoFaceInfo(): List<DemoPersonInfo> =
        Storage.listDirectories(demoDataRootDir).filter { File(it, "live_photo").exists() }
            .map { DemoPersonInfo(it.name, File(it, "live_photo").absolutePath) }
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
