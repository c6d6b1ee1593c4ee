package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import android.util.JsonReader
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.mobilebase.storage.Storage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        get() = File(DemonstrateManager.demonstrateDataRootDir)

    /** Every registered demo face (folder demo/<name>) with its live photo. */
    fun getAllDemoFaceInfo(): List<DemoPersonInfo> =
        Storage.listDirectories(demoDataRootDir).filter { File(it, "live_photo").exists() }
            .map { DemoPersonInfo(it.name, File(it, "live_photo").absolutePath, File(it, "check_in").exists()) }

    /** Registers a demo face: its photo and feature in folder demo/<name>. */
    fun saveDemoFaceRegisterInfo(bmp: Bitmap, feature: FloatArray, name: String) =
        DemonstrateManager.saveDemoFaceRegisterInfo(bmp, feature, name)

    /** Marks the registered demo person [name] as signed in. */
    fun saveDemoCheckInInfo(name: String) {
        File(demoDataRootDir, name).takeIf { it.isDirectory }?.let { File(it, "check_in").createNewFile() }
    }

    fun clearDemoFaceSignInData() = Storage.listDirectories(demoDataRootDir).forEach { File(it, "check_in").delete() }

    fun clearDemoFaceRegisterData() = Storage.listDirectories(demoDataRootDir).forEach { it.deleteRecursively() }

    /** Empties the face library and loads the registered demo faces into it, each under its name. */
    suspend fun addAllDemoFaceToLibrary() = withContext(Dispatchers.IO) {
        PaFaceSDk.clearFaceLibrary()
        val tempDir = File(demoDataRootDir.parentFile, "demo_fea").apply { deleteRecursively(); mkdirs() }
        Storage.listDirectories(demoDataRootDir).forEach { person ->
            person.listFiles()?.firstOrNull { it.name.startsWith("live_fea_") }
                ?.copyTo(File(tempDir, "${person.name}.bin"), true)
        }
        PaFaceSDk.addLocalFacesToLibrary(tempDir.absolutePath)
        tempDir.deleteRecursively()
    }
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
