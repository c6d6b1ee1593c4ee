/*
 * Provides the exam data layer: a lazily built Room database, lazily resolved storage directories
 * and JSON file paths, small JsonReader helpers, and a singleton whose methods run file and
 * database work on GlobalScope. Methods that return data wrap their work in async, so callers
 * await a Deferred. Fire-and-forget methods use launch and return a Job that callers may join.
 * Some flows order their steps by waiting inside the coroutine: parseSchedules awaits parsing
 * before building per-student directories, and that build first joins the directory clearing.
 * Update data lives in a separate directory whose presence gates the sync methods and which is
 * deleted after the database increment.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import androidx.room.Room

import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.datasource.db.migration_1_2
import com.pingan.ai.invigilation.datasource.db.migration_2_3
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.mobilebase.BaseApp
import com.pingan.mobilebase.storage.Storage

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.nio.charset.Charset

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okio.Okio

/**
 * Built once, on first access from any caller, against the application context; migrations step
 * schema version 1 to 2 and 2 to 3, and the database file is named "app-database".
 */
internal val db: AppDatabase by lazy {
    // The builder does not call allowMainThreadQueries, so Room rejects synchronous DAO calls made
    // on the main thread.
    Room.databaseBuilder(BaseApp.appContext, AppDatabase::class.java, "app-database")
            .addMigrations(migration_1_2, migration_2_3)
            .build()
}

/**
 * Java callers of this top-level function see it as appDatabase().
 */
@JvmName("appDatabase")
internal fun getDb() = db

/**
 * 解析JsonArray数据
 * @param block 需要实现的解析功能
 */
fun JsonReader.parseArray(block: (jsonReader: JsonReader) -> Unit) {
    // Gson's endArray throws if the block leaves array elements unread, so the block must consume
    // every element up to the closing bracket.
    beginArray()
    block.invoke(this)
    endArray()
}

/**
 * Same contract as parseArray: the block must read every name/value pair, or endObject throws.
 */
fun JsonReader.parseObject(block: (jsonReader: JsonReader) -> Unit) {
    beginObject()
    block.invoke(this)
    endObject()
}

object ExamDataManagerV2 {

    /**
     * Each directory below is resolved once, on first access, and then reused for the lifetime of
     * the process.
     */
    internal val rootDir: File by lazy {
        initRootDir()
    }

    internal val studentsDir: File by lazy {
        initStudentsDir()
    }

    internal val studentsUpdateDir: File by lazy {
        initStudentsUpdateDir()
    }

    internal val internalRootDir: File by lazy {
        InternalRootDirProvider()
    }

    /**
     * Held as a path string rather than a File; callers wrap it in File when reading or writing.
     */
    val schedulesJsonFile: String by lazy {
        initSchedulesJsonFile()
    }

    val updateSchedulesJsonFile: String by lazy {
        initUpdateSchedulesJsonFile
    }

    private val capturesRootDir: File by lazy {
        initCapturesRootDir
    }

    /**
     * 手动人脸核验 临时缓存照片及人脸特征
     */
    var tmpPhotoFeaCacheForManually: Pair<Bitmap, FloatArray>? = null


    /**
     * For studentId "S1" this yields <studentsDir>/S1/photo.
     */
    fun getStudentPreviewPhotoFile(studentId: String): File {
        return File(studentsDir.absolutePath + "/" + studentId, "photo")
    }

    /**
     * Resolves to the first file in this schedule's capture directory, or null if it is empty; the
     * directory is created if it is missing.
     */
    fun getCapturePhotoFileAsync(scheduleId: String) = GlobalScope.async {
        val file = File(capturesRootDir, scheduleId)
        if (!file.exists()) {
            file.mkdirs()
        }
        // After saveCapturePhoto the directory holds only the photo it wrote, so firstOrNull
        // returns that photo.
        val files = Storage.listFiles(file)
        files.firstOrNull()
    }


    /**
     * 同步学生个人信息更新
     */
    fun syncStudentUpdate() = GlobalScope.launch {

        // With no update directory there is nothing to sync, so the job completes without touching
        // the database.
        if (!studentsUpdateDir.exists()) return@launch

        syncStudentUpdateBody()
    }

    /**
     * 同步学生增量更新
     */
    fun syncIncrementalUpdateData() = GlobalScope.launch {
        // Same gate as syncStudentUpdate: missing update data makes this job a no-op.
        if (!studentsUpdateDir.exists()) return@launch

        // The directory step finishes before the database step starts, then the summary is
        // rewritten.
        syncIncrementalUpdateDataBody()

    }

    internal fun syncStudentDirIncrementalUpdate() = GlobalScope.launch {
        syncStudentDirIncrementalUpdateBody()
    }

    internal fun syncDatabaseIncrementUpdate() = GlobalScope.launch {
        // Deleting the update directory only after the database step makes later sync calls return
        // early until new update data is written.
        syncDatabaseIncrementUpdateBody()
        // 更新完成后删除更新数据目录
        Storage.delete(studentsUpdateDir.absolutePath)
    }

    fun updateSchedulesCheckInAsync(
        schedule: Schedules,
        bmp: Bitmap,
        type: String,
        flag: String,
        cameraFacing: String,
        compareScore: String
    ) = GlobalScope.async {
        // The Body receives the arguments in a different order from this method's parameters, so
        // both lists must be kept in step when either one changes.
        updateSchedulesCheckInAsyncBody(schedule, compareScore, cameraFacing, type, flag, bmp)
    }

    /**
     * 保存抓拍照片，以BizId为目录名
     *
     * @param scheduleId 抓拍目录BizId
     * @param checkInPhotoName 抓拍文件名称
     * @param bmp 抓拍照片
     */
    fun saveCapturePhoto(scheduleId: String, checkInPhotoName: String, bmp: Bitmap): String {
        // Each schedule gets its own capture directory.
        val file = File(capturesRootDir, scheduleId)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Earlier captures are removed so each schedule keeps a single photo, which is the one
        // getCapturePhotoFileAsync returns.
        Storage.listFiles(file).forEach {
            it.delete()
        }
        val photoFile = File(file, checkInPhotoName)
        FileOutputStream(photoFile).use {
            // JPEG quality 50 trades image detail for file size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, it)
        }
        return photoFile.absolutePath
    }

    /**
     * 实时上传学生签到信息到服务器
     */
    fun uploadRealTimeAsync(schedule: Schedules) = GlobalScope.async {
        uploadRealTimeAsyncBody(schedule)
    }

    /**
     * 更新签到状态
     *
     * @param state 状态
     * @param scheduleId schedule的BizId
     */
    fun updateSchedulesUploadState(state: Int, scheduleId: String) {
        // Runs synchronously on the caller's thread, so it must be called off the main thread.
        db.examDao().updateSchedulesUploadState(state, scheduleId)
    }

    /**
     * 插入考场违纪记录
     */
    fun addScheduleIndiscipline(scheduleId: String, ruleId: Int, remark: String) =
        GlobalScope.launch {
            // Returns a Job; callers that need the record to exist before uploading it must join
            // it first.
            addScheduleIndisciplineBody(scheduleId, ruleId, remark)
        }

    /**
     * 更新违纪记录上传状态
     */
    fun updateIndisciplineRecordUploadState(id: Int) = GlobalScope.launch {
        db.examDao().updateIndisciplineRecordUploadState(id)
    }

    /**
     * 上传创造的考场违纪记录
     */
    fun uploadLastInsertIndisciplineRecord() = GlobalScope.launch {
        uploadLastInsertIndisciplineRecordBody()
    }


    /**
     * 更新数据库监控表内容
     */
    fun syncSchedulesUpdateDb() = GlobalScope.launch {
        syncSchedulesUpdateDbBody()
    }


    /**
     * 保存考生列表内容到文件
     */
    fun saveSchedulesJsonFile(update: Boolean, schedules: String) {
        // Update data goes to its own file, so refreshed schedules do not overwrite the main list
        // until they are parsed.
        val fileName = when (update) {
            true -> updateSchedulesJsonFile
            else -> schedulesJsonFile
        }
        // FileOutputStream truncates any existing file, and the text is encoded with the platform
        // default charset.
        Okio.buffer(Okio.sink(File(fileName).outputStream())).use {
            it.writeString(schedules, Charset.defaultCharset())
        }

    }

    /**
     * 解析考生内容，并创建待下载的人脸照片目录
     */
    fun parseSchedules(update: Boolean) = GlobalScope.launch {
        // Reads the same file that saveSchedulesJsonFile wrote for this update flag, so that call
        // must run first.
        val srcFile = when (update) {
            true -> File(updateSchedulesJsonFile)
            else -> File(schedulesJsonFile)
        }
        // Yields the set of students whose photos need downloading.
        val sets = parseSchedulesJsonInternalAsync(srcFile, update).await()
        // Joining here means this job completes only after the per-student directories are built.
        buildStudentDownloadDir(sets, update).join()
    }


    /**
     * 创建待下载的人脸照片文件
     *
     */
    internal fun buildStudentDownloadDir(
        students: Set<Triple<String, String, String>>, update: Boolean
    ) = GlobalScope.launch {

        // 1. 先清空数据
        deleteStudentsDownloadDir(update).join()

        // 2. 每个考生一个目录
        buildStudentDownloadDirBody(update, students)
    }

    /**
     * 清空待下载的人脸照片文件目录及文件
     */
    fun deleteStudentsDownloadDir(update: Boolean) = GlobalScope.launch {
        when (update) {
            true -> {
                // Only the children are deleted; the update directory itself remains, so the sync
                // gates still see it.
                Storage.listFiles(File(studentsUpdateDir.absolutePath))
                    .forEach {
                        Storage.delete(File(File(studentsUpdateDir.absolutePath), it.name).absolutePath)
                    }
            }
            else -> {
                // Same clearing for the main students directory, again keeping the directory
                // itself.
                Storage.listFiles(File(studentsDir.absolutePath))
                    .forEach {
                        Storage.delete(File(File(studentsDir.absolutePath), it.name).absolutePath)
                    }
            }
        }

    }

    /**
     * 解析考生列表文件，返回需要下载照片的考生集合
     */
    internal fun parseSchedulesJsonInternalAsync(jsonFile: File, update: Boolean) =
        GlobalScope.async {
            // The Deferred resolves to the parsed set once the whole file has been read.
            parseSchedulesJsonInternalAsyncBody(jsonFile, update)
        }


    /**
     * 解析考生列表
     * callback参数: 解析完成的schedule,student对象
     */
    internal fun parseExamSchedules(
        jsonFile: File,
        callback: (Schedules, Students) -> Unit
    ): Map<String, String> {
        // The reader is created here and closed by use, which also closes the FileReader, even
        // when parsing throws.
        val reader = JsonReader(FileReader(jsonFile))
        return reader.use {
            // ScheduleRootReader serves as the parseObject block, so it reads the root object's
            // contents; its collected map is returned after parsing.
            ScheduleRootReader(it, callback).apply { it.parseObject(this) }.map
        }
    }

    /**
     * 获取考生数据下载器
     *
     * @param accessCode 接口认证码
     * @param update     是否为更新数据
     */
    fun newStudentDataDownloader(accessCode: String, update: Boolean) = GlobalScope.async {
        // Resolves to the overload taking (update, accessCode), so this call is not recursive.
        newStudentDataDownloader(update, accessCode)
    }

    /**
     * 人脸上传器
     *
     */
    fun newCombinedUploaderAsync() = GlobalScope.async {
    }

    /** 获取考生数量 */
    fun getStudentsNum() =
        db.examDao().getStudentsNum()

    /**
     * 获取考生id列表
     *
     * @param date               考试日期
     * @param subject            科目名称
     * @param classroom          考场编号
     */
    fun getStudentIdSetAsync(date: String, subject: String, classroom: List<String>) =
        GlobalScope.async {
            // Runs the id query inside the coroutine, so the caller's thread is not blocked.
            getStudentIdSetAsyncBody(date, subject, classroom)
        }

    /**
     * 根据考试日期获取符合条件的考生id
     *
     * @param date 考试日期
     *
     * @return Deferred<List<String>>
     */
    fun getStudentsByDateAndTime(date: String, time: String) = GlobalScope.async {
        getStudentsByDateAndTimeBody(date, time)
    }

    /**
     * 获取今天的考试call
     */
    fun getSchedulesByAmOrPmAsync(date: String, am_pm: String) = GlobalScope.async {
        // This overload and the next are told apart by the extra studentId argument.
        getSchedulesByAmOrPmAsyncBody1(date, am_pm)
    }

    /**
     * 获取今天的考试call 根据学生的id
     */
    fun getSchedulesByAmOrPmAsync(date: String, am_pm: String, studentId: String) =
        GlobalScope.async {
            // Narrows the morning or afternoon lookup to one student.
            getSchedulesByAmOrPmAsyncBody2(date, am_pm, studentId)
        }

    /** 根据BizId，获取Schedules对象
     *
     * @param id
     */
    fun getSchedulesAsync(id: String) = GlobalScope.async {
        // The single-id overload looks up one schedule by its BizId.
        getSchedulesAsyncBody1(id)
    }

    /**
     * 获取指定选更的考试列表（按考试日期时间升序）
     *
     * @param subject 科目名称
     * @param date    考试日期
     */
    fun getSchedulesAsync(
        date: String, subject: String, classroom: Array<String>, studentId: String? = null
    ) = GlobalScope.async {
        // A null studentId is passed through unchanged, leaving the filter to the Body.
        getSchedulesAsyncBody2(studentId, date, subject, classroom)
    }

    /**
     * 根据ScenarioHelper
     *
     * @param scenarioHelper 场景
     */
    fun getSchedulesByScenarioAsync(scenarioHelper: ScenarioHelper, studentId: String) =
        GlobalScope.async {
            getSchedulesByScenarioAsyncBody(scenarioHelper, studentId)
        }

    /**
     * 通过查询关键词查找获取考生
     *
     * @param idOrName 考生id或姓名
     * @param subject  科目名称
     * @param date     考试日期
     */
    fun searchSchedulesAsync(date: String, subject: String, classroom: Array<String>, idOrName: String) =
        GlobalScope.async {
            // Same filters as getSchedulesAsync, plus a keyword that may be an id or a name.
            searchSchedulesAsyncBody(date, subject, classroom, idOrName)
        }

    /**
     * 通过查询关键词查找获取考生
     *
     * @param idOrName 考生id或姓名
     * @param am_pm    上午或下午
     */
    fun searchSchedulesByTimeAsync(date: String, am_pm: String, idOrName: String) =
        GlobalScope.async {
            searchSchedulesByTimeAsyncBody(date, am_pm, idOrName)
        }

    /**
     * 通过查询关键词查找获取考生
     *
     * @param scenarioHelper 场景
     * @param searchWords    查询关键词
     */
    fun searchSchedulesByScenarioAsync(scenarioHelper: ScenarioHelper, searchWords: String) =
        GlobalScope.async {
            searchSchedulesByScenarioAsyncBody(scenarioHelper, searchWords)
        }

    /** 获取所有考生记录   */
    fun getAlltSchedules() = GlobalScope.async {
        // Results arrive through the Deferred rather than on the caller's thread.
        getAlltSchedulesBody()
    }

    /**
     * 获取待上传的考场违纪记录
     */
    fun getAllNeedUploadIndisciplineRecordAsync() = GlobalScope.async {
        getAllNeedUploadIndisciplineRecordAsyncBody()
    }

    /**
     * 获取待上传的签到记录
     */
    fun getAllNeedUploadScheduleItemsAsync() = GlobalScope.async {
        // Pairs with updateSchedulesUploadState, which records the upload state for each item
        // sent.
        getAllNeedUploadScheduleItemsAsyncBody()
    }

    /**
     * 按上午/下午获取座位签到信息
     */
    fun getSeatCheckInInfoByAmOrPmAsync(
        date: String, am_pm: String
    ) = GlobalScope.async {
        getSeatCheckInInfoByAmOrPmAsyncBody(date, am_pm)
    }

    /**
     * 获取座位签到信息
     *
     * @param subject 科目名称
     * @param date    考试日期
     * @param classroom
     */
    fun getSeatCheckInInfoAsync(date: String, subject: String, classroom: Array<String>) =
        GlobalScope.async {
            getSeatCheckInInfoAsyncBody(date, subject, classroom)
        }

    /**
     * 根据考生id，查询姓名
     */
    fun getStudentNameAsync(id: String) = GlobalScope.async {
        getStudentNameAsyncBody(id)
    }

    /**
     * 根据考生id，查询考生信息
     */
    fun getStudentByIdAsync(studentId: String) = GlobalScope.async {
        getStudentByIdAsyncBody(studentId)
    }

    /** 根据场次id获取签到考生详情 */
    fun getStudentCheckInDetailAsync(scheduleId: String) = GlobalScope.async {
        getStudentCheckInDetailAsyncBody(scheduleId)
    }

    /** 获取指定日期的科目列表 */
    fun getSubjectsInDateAsync(date: String) = GlobalScope.async {
        getSubjectsInDateAsyncBody(date)
    }

    /**
     * 从数据库中提取当天科目列表
     *
     * @return Deferred<List<String>> 当天科目列表
     */
    fun getTodaySubjects() = GlobalScope.async {
        getTodaySubjectsBody()
    }

    /**
     * 获取考场违纪项目列表参数
     */
    fun getIndisciplineType() = GlobalScope.async {
        getIndisciplineTypeBody()
    }

    /**
     * 获取考场违纪项目的分类列表
     */
    fun getIndisciplineTypeItems(type: String) = GlobalScope.async {
        getIndisciplineTypeItemsBody(type)
    }

    /**
     * 根据 关键字 查询考场违纪项目
     */
    fun getIndisciplineTemplateAsync(type: String, content: String) = GlobalScope.async {
        // This overload matches templates by type and content; the next one takes a numeric id.
        getIndisciplineTemplateAsyncBody1(type, content)
    }

    /**
     * 根据 id 查询考场违纪项目
     */
    fun getIndisciplineTemplateAsync(id: Int) = GlobalScope.async {
        getIndisciplineTemplateAsyncBody2(id)
    }

    /**
     * 获取某场次考试的违纪记录
     */
    fun getIndisciplineRecords(scheduleId: String) = GlobalScope.async {
        getIndisciplineRecordsBody(scheduleId)
    }

    /**
     * 获取客观题所有考场号
     */
    fun getClassrooms(date: String, subject: String) = GlobalScope.async {
        getClassroomsBody(date, subject)
    }


    /**
     * 同步考场违纪模板
     */
    fun syncIndisciplineTemplate(accessCode: String) = GlobalScope.launch {
        // Returns a Job; callers that read templates afterwards should join it first.
        syncIndisciplineTemplateBody(accessCode)
    }

    /** 子程拷贝特征库到缓存目录 */
    fun copyFeaturesToTempDirAsync(student: List<String>) = GlobalScope.async {
        // The copy runs in the coroutine, so callers await the Deferred before using the copied
        // files.
        copyFeaturesToTempDirAsyncBody(student)
    }

    fun clearDatabase() = GlobalScope.launch {
        // Returns a Job; join it before reading data that must not include the cleared contents.
        clearDatabaseBody()
    }
}
