/*
 * Keeps exam data on disk: schedule JSON, exam summary, the incomplete-student list and pause
 * bookkeeping go under a private "exam_data" folder, while per-student photo and feature files go
 * under an external storage folder. Student files land either in a main "students" folder or a
 * "students_update" folder, and mergeUpdateStudentData copies the update entries over the main
 * ones. Clearing a folder first renames it with a timestamp suffix, then deletes the renamed copy
 * in a background coroutine. Pause state is a "total" set written at the start, plus a "pauseList"
 * that later calls add to.
 */
package com.pingan.ai.invigilation.datasource.diskstorage

import android.app.Application
import android.util.Base64
import com.google.gson.Gson
import com.pingan.ai.invigilation.ui.datadownload.pojo.MissingStudentData
import com.pingan.mobilebase.storage.Storage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okio.Okio
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduleDataStorage @Inject constructor(
    val app: Application
) {
    /**
     * Lazy, so the folder is created only once, on first use, before any file path built on it is
     * handed out.
     */
    private val internalRootDir: String by lazy {
        val dir =
            File(app.filesDir.absoluteFile.toString() + "/" + "exam_data")
        if (!dir.exists()) dir.mkdirs()
        dir.absolutePath
    }

    val schedulesJsonFile: String by lazy { File(internalRootDir, "schedule.json").absolutePath }
    private val examSummaryFile: String by lazy {
        File(
            internalRootDir,
            "examSummary.json"
        ).absolutePath
    }
    private val pauseSateFile: String by lazy { File(internalRootDir, "pauseState.json").absolutePath }

    val studentDataRootDir: String
        get() {
            // This is worked out again on every access, and the !! throws if Storage returns no
            // directory.
            val dir = Storage.getExternalAppStorage("students_data")!!
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

    val studentDataDir: String
        get() {
            // Because the existence check runs on every read, after prepareForNewDownload renames
            // the folder away, the next access creates a fresh empty folder at the same path.
            val dir = File(studentDataRootDir, "students")
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

    val studentUpdateDir: String
        get() {
            val dir = File(studentDataRootDir, "students_update")
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

    private val internalPauseDir: String
        get() {
            val dir = File(internalRootDir, "Pause")
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }


    /**
     * Each call replaces the whole file. use closes the buffered sink, which also flushes it.
     */
    suspend fun saveScheduleJson(content: String): Unit =
        Okio.buffer(Okio.sink(FileOutputStream(File(schedulesJsonFile)))).use {
            it.writeString(content, Charset.defaultCharset())
        }

    /**
     * Creates only the per-student folder, not the files. For example, isUpdateDir=true with
     * studentId "42" gives .../students_update/42/photo and .../students_update/42/feature.
     */
    fun getStudentDownloadDirInfo(
        isUpdateDir: Boolean,
        studentId: String
    ): Pair<String, String> {
        val dir =
            File(if (isUpdateDir) studentUpdateDir else studentDataDir, studentId).apply { mkdirs() }
        val photoFile = File(dir, "photo").absolutePath
        val featureFile = File(dir, "feature").absolutePath
        return Pair(photoFile, featureFile)
    }

    fun writeToFile(file: File, inputStream: InputStream) {
        val source = Okio.buffer(Okio.source(inputStream))
        val sink = Okio.buffer(Okio.sink(FileOutputStream(file)))
        // The sink is closed inside the source's use, and writeAll copies until the input stream
        // runs out.
        source.use { sink.use { sink.writeAll(source) } }
    }

    /**
     * With the default append=false, the file is truncated before writing.
     */
    fun writeToFile(file: File, json: String, append: Boolean = false): Unit =
        Okio.buffer(Okio.sink(FileOutputStream(file, append))).use {
            it.writeString(json, Charset.defaultCharset())
        }

    fun writeInCompleteListToFile(missingData: MissingStudentData): String {
        val file = File(internalRootDir, "incomplete.json")
        val json = Gson().toJson(missingData)
        writeToFile(file, json)
        return file.absolutePath
    }

    /**
     * Returns null only when the file is missing. An existing empty file yields "".
     */
    fun readFromFile(file: File): String? {
        if (Storage.isFileNotExists(file)) return null
        return Okio.buffer(Okio.source(FileInputStream(file))).use {
            it.readString(Charset.defaultCharset())
        }
    }

    /**
     * With decode=false, the text is written as-is rather than as decoded bytes.
     */
    fun writeBase64ToFile(file: File, base64: String, decode: Boolean = true): Unit =
        Okio.buffer(Okio.sink(FileOutputStream(file))).use {
            if (decode) it.write(Base64.decode(base64, Base64.DEFAULT))
            else it.writeString(base64, Charset.defaultCharset())
        }

    fun prepareForNewDownload() {
        // The timestamp keeps the renamed path apart from the live folder and from any copy still
        // being deleted, so the caller does not wait for the recursive delete.
        val myTag = File(studentDataDir + "_" + System.currentTimeMillis())
        val from = File(studentDataDir)
        from.renameTo(myTag)
        GlobalScope.launch { Storage.deleteDir(myTag.absolutePath) }
        deleteStudentUpdateDir()
    }

    fun deleteStudentUpdateDir() {
        val myTag = File(studentUpdateDir + "_" + System.currentTimeMillis())
        val from = File(studentUpdateDir)
        from.renameTo(myTag)
        GlobalScope.launch { Storage.deleteDir(myTag.absolutePath) }
    }

    fun saveExamSummary(summary: ExamSummary): Unit = Okio.buffer(Okio.sink(FileOutputStream(examSummaryFile))).use {
        val json = Gson().toJson(summary)
        it.writeString(json, Charset.defaultCharset())
    }

    /**
     * A missing or empty file gives a default ExamSummary instead of a parse attempt.
     */
    fun readExamSummary(): ExamSummary {
        if (Storage.isFileNotExists(examSummaryFile)) return ExamSummary()
        if (Storage.isFileEmpty(examSummaryFile)) return ExamSummary()
        return Okio.buffer(Okio.source(FileInputStream(examSummaryFile))).use {
            val json = it.readString(Charset.defaultCharset())
            Gson().fromJson(json, ExamSummary::class.java)
        }
    }

    fun mergeUpdateStudentData() {
        // One pass per student folder in the update area. The photo is copied with overwrite, and
        // copyTo throws if the update photo is absent.
        Storage.listDirectories(File(studentUpdateDir)).forEach {
            val updateFileInfo = getStudentDownloadDirInfo(true, it.name)
            val fileInfo = getStudentDownloadDirInfo(false, it.name)
            File(updateFileInfo.first).copyTo(File(fileInfo.first), true)
            if (File(updateFileInfo.second).exists()) {
                File(updateFileInfo.second).copyTo(File(fileInfo.second), true)
            } else {
                // With no update feature, any old main feature is removed and an empty marker file
                // with a suffixed name is created beside it.
                var dstFile = File(fileInfo.second)
                if (dstFile.exists()) dstFile.delete()
                // 无特征数据时创建标记文件
                dstFile =
                    File(dstFile.absolutePath + "_400107")
                if (!dstFile.exists()) dstFile.createNewFile()
            }
        }
    }

    fun savePauseInitialDownloadList(list: List<String>) {
        var dstFile = File(internalPauseDir, "total")
        // Stored as a Java-serialized HashSet, so duplicate IDs collapse and the input order is
        // lost.
        val sets = list.toHashSet()
        ObjectOutputStream(FileOutputStream(dstFile)).use {
            it.writeObject(sets)
        }
        //清空暂停之前的下载列表
        dstFile = File(internalPauseDir, "pauseList")
        if (dstFile.isFile && dstFile.exists()) {
            dstFile.delete()
        }
    }

    fun readPauseInitialDownloadList(): List<String> {
        val srcFile = File(internalPauseDir, "total")
        if (!srcFile.exists()) return emptyList()
        val list = ObjectInputStream(FileInputStream(srcFile)).use {
            it.readObject() as HashSet<String>
        }
        // The order follows HashSet iteration, not the order originally saved.
        return list.toList()
    }

    /**
     * Stores plain comma-joined text. For example, a previous "a,b" plus "c" gives "a,b,c", and an
     * empty previous value gives just "c".
     */
    fun incSavePauseDownloadList(list: String) {
        val dstFile = File(internalPauseDir, "pauseList")
        val preList = readFromFile(dstFile)
        if (preList == null) writeToFile(dstFile, list)
        else {
            writeToFile(
                dstFile,
                if (preList.isNotEmpty()) "$preList,$list" else list
            )
        }
    }

    fun incSavePauseDownloadList(set: HashSet<String>) {
        val dstFile = File(internalPauseDir, "pauseList")
        // A missing file reports length 0, so the first call writes the given set directly.
        if (dstFile.length() > 0) {
            val preList = ObjectInputStream(FileInputStream(dstFile)).use {
                it.readObject() as HashSet<String>
            }
            // This is a set union, so IDs already recorded are not duplicated.
            preList += set
            ObjectOutputStream(FileOutputStream(dstFile)).use {
                it.writeObject(preList)
            }
        } else {
            ObjectOutputStream(FileOutputStream(dstFile)).use {
                it.writeObject(set)
            }
        }
    }

    fun readIncPauseDownloadList(): List<String> {
        val srcFile = File(internalPauseDir, "pauseList")
        if (!srcFile.exists()) return emptyList()
        // Reads the serialized set written by the HashSet overload of incSavePauseDownloadList.
        val preList = ObjectInputStream(FileInputStream(srcFile)).use {
            it.readObject() as HashSet<String>
        }
        return preList.toList()
    }
}
