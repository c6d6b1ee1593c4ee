package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import android.util.JsonReader
import com.google.gson.Gson
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import com.pingan.ai.invigilation.pojo.StudentInfo
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.mobilebase.storage.Storage
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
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

    /** The incremental update's students and schedules folders. */
    val incStudentDataDownloadDir: String
        get() = File(studentsDataRootDir, "students_inc").absolutePath

    val incSchedulesDataDownloadDir: String
        get() = File(studentsDataRootDir, "schedules_inc").absolutePath

    val db: AppDatabase
        get() = getDb()

    /** The school (place_name) of the schedule folders, from their info file. */
    val schoolName: String
        get() = File(examSchedulesDataDownloadDir, "info").takeIf { it.exists() }
            ?.let { Gson().fromJson<Map<String, String>>(it.readText(), ExamDataInfoMapToken().type)["school_name"] } ?: ""

    /**
     * Walks the schedule JSON: callback("date/subject/classroom", student, subject's time range), the
     * other top-level values are returned ("place_name" as "school_name").
     */
    fun parseExamSchedules(jsonFile: File, callback: (String, StudentInfo, String) -> Unit): Map<String, String> {
        val map = mutableMapOf<String, String>()
        JsonReader(FileReader(jsonFile)).use {
            it.parseObject(ExamSchedulesParser({ path, info, time -> callback(path, info, time ?: "") }, map))
        }
        return map
    }

    /** Builds the students' folders and the schedule folders (date/subject/classroom/student/info) of a schedule file. */
    fun buildDataDownloadDirectoriesInternalV2(studentRoot: String, schedulesDir: String, jsonFile: File): Job =
        GlobalScope.launch { buildDataDownloadTask(jsonFile, studentRoot, schedulesDir) }

    /** Moves the incremental folders aside at once and deletes them. */
    fun fastDeleteIncrementalDir() {
        listOf(incStudentDataDownloadDir, incSchedulesDataDownloadDir).forEach {
            val deleteDir = File("${it}_delete${System.currentTimeMillis()}")
            if (File(it).renameTo(deleteDir)) Storage.deleteDir(deleteDir.absolutePath)
        }
    }

    /** Writes "time_summary" in the schedules folder: "date/subject" -> its session's time file ("am"/"pm"). */
    fun writeSubjectTimeSummaryInfo(schedulesDir: File) {
        val summary = mutableMapOf<String, String>()
        Storage.listDirectories(schedulesDir).forEach { date ->
            Storage.listDirectories(date).forEach { subject ->
                File(subject, "time").takeIf { it.exists() }?.let { summary["${date.name}/${subject.name}"] = it.readText() }
            }
        }
        File(schedulesDir, "time_summary").writeText(Gson().toJson(summary))
    }

    /** collector(student folder, its info) for every student of the schedule folders. */
    fun iterateSchedulesDir(collector: (String, StudentInfo) -> Unit) {
        Storage.listDirectories(File(examSchedulesDataDownloadDir)).forEach { date ->
            Storage.listDirectories(date).forEach { subject ->
                Storage.listDirectories(subject).forEach { classroom ->
                    Storage.listDirectories(classroom).forEach { student ->
                        File(student, "info").takeIf { it.exists() }?.let {
                            collector(student.absolutePath, Gson().fromJson(it.readText(), StudentInfo::class.java))
                        }
                    }
                }
            }
        }
    }

    fun saveStudentLivePhotoAndFeatureFiles(path: String, bmp: Bitmap, fea: FloatArray?) =
        DemonstrateManager.saveStudentCheckInPhotoAndFeatureFiles(path, bmp, fea)

    /** Renames each student's feature copy of a classroom folder in the temp folder to <id>.bin. */
    suspend fun renameFeatureDirectory(classDir: File, tempDir: File) = coroutineScope {
        Storage.listDirectories(classDir).forEach { launch { renameFeatureFile(it, tempDir) } }
    }

    private val demoDataRootDir: File
        get() = File(DemonstrateManager.demonstrateDataRootDir)

    /** Every registered demo face (folder demo/<name>) with its live photo, validated once recognized. */
    fun getAllDemoFaceInfo(): List<DemoPersonInfo> =
        Storage.listDirectories(demoDataRootDir).filter { File(it, "live_photo").exists() }
            .map { DemoPersonInfo(it.name, File(it, "live_photo").absolutePath, File(it, DEMO_CHECK_IN).exists()) }

    fun saveDemoFaceRegisterInfo(bmp: Bitmap, feature: FloatArray, name: String) =
        DemonstrateManager.saveDemoFaceRegisterInfo(bmp, feature, name)

    /** Marks the registered face as recognized (signed in). */
    fun saveDemoCheckInInfo(name: String) {
        File(demoDataRootDir, name).takeIf { it.isDirectory }?.let { File(it, DEMO_CHECK_IN).writeText("") }
    }

    fun clearDemoFaceSignInData() {
        Storage.listDirectories(demoDataRootDir).forEach { File(it, DEMO_CHECK_IN).delete() }
    }

    fun clearDemoFaceRegisterData() {
        Storage.listDirectories(demoDataRootDir).forEach { Storage.deleteDir(it.absolutePath) }
    }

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

    private const val DEMO_CHECK_IN = "check_in"
}

/**
 * 在[JsonReader.beginArray]与[JsonReader.endArray]之间执行[block]
 */
internal fun JsonReader.parseArray(block: JsonReader.() -> Unit) {
    beginArray()
    block.invoke(this)
    endArray()
}

/**
 * Runs block between beginObject and endObject, so block must consume every member.
 */
internal fun JsonReader.parseObject(block: JsonReader.() -> Unit) {
    beginObject()
    block.invoke(this)
    endObject()
}
