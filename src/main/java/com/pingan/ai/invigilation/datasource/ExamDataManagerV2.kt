package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap

import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.Students
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.mobilebase.storage.Storage

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.nio.charset.Charset

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okio.Okio

import org.joda.time.format.DateTimeFormat

object ExamDataManagerV2 {

    /**
     * Directories and file paths are resolved on first access, not when the object loads.
     */
    private val rootDir: File by lazy {
        initRootDir()
    }

    private val studentsDir: File by lazy {
        initStudentsDir()
    }

    private val studentsUpdateDir: File by lazy {
        initStudentsUpdateDir()
    }

    private val internalRootDir: File by lazy {
        initInternalRootDir()
    }

    val schedulesJsonFile: String by lazy {
        initSchedulesJsonFile()
    }

    val updateSchedulesJsonFile: String by lazy {
        initUpdateSchedulesJsonFile()
    }

    private val capturesRootDir: File by lazy {
        initCapturesRootDir()
    }

    /**
     * 手动人脸核验 临时缓存照片及人脸特征
     */
    var tmpPhotoFeaCacheForManually: Pair<Bitmap, FloatArray>? = null


    fun getStudentPreviewPhotoFile(studentId: String): File {
        // The path is studentsDir/<studentId>/photo. The file may not exist.
        return File(studentsDir.absolutePath + "/" + studentId, "photo")
    }

    fun getCapturePhotoFileAsync(scheduleId: String) = GlobalScope.async {
        val file = File(capturesRootDir, scheduleId)
        if (!file.exists()) {
            file.mkdirs()
        }
        val files = Storage.listFiles(file)
        files.firstOrNull()
    }


    /**
     * 同步学生个人信息更新
     */
    fun syncStudentUpdate() = GlobalScope.launch {

        // Without an update folder there is nothing to sync.
        if (!studentsUpdateDir.exists()) return@launch

        val findCheckedBizIds = db.examDao().findCheckedBizIds()
        val bizIds = Storage.listFiles(studentsUpdateDir)
        bizIds.forEach {
            val bizId = it.name
            // Students whose bizId is in findCheckedBizIds are not overwritten; only their
            // portrait state is reset to 0, and their update folder is kept. All others are
            // rebuilt from the folder's files and the folder is deleted.
            if (!(bizId in findCheckedBizIds)) {
                //构造更新对象
                val student = Students(
                    bizId,
                    Storage.readLineFromFile(File(it, "name")),
                    Storage.readLineFromFile(File(it, "id_no")),
                    Storage.readLineFromFile(File(it, "phone")),
                    Storage.readLineFromFile(File(it, "register_no")),
                    Storage.readLineFromFile(File(it, "register_room_no")),
                    Storage.readLineFromFile(File(it, "register_seat_no")),
                    Storage.readLineFromFile(File(it, "hall")),
                    Storage.readLineFromFile(File(it, "school_id")),
                    Storage.readLineFromFile(File(it, "family_class")),
                    ""
                )

                db.examDao().updateStudents(student)
                Storage.delete(it.absolutePath)
            } else {
                db.examDao().updateStudentsPortraitState(bizId, 0)
            }
        }
    }

    /**
     * 同步学生增量更新
     */
    fun syncIncrementalUpdateData() = GlobalScope.launch {
        if (!studentsUpdateDir.exists()) return@launch

        // Each join makes this job wait, so the directory step finishes before the database step
        // starts and nothing overlaps.
        syncStudentDirIncrementalUpdate().join()

        syncDatabaseIncrementUpdate().join()

    }

    private fun syncStudentDirIncrementalUpdate() = GlobalScope.launch {
        val dirs = Storage.listFiles(studentsUpdateDir).toMutableList()
        // 检查必需文件是否存在：姓名、身份证、电话、报名号、考场号、座号、所属区域
        val iterator = dirs.iterator()
        while (iterator.hasNext()) {
            val dir = iterator.next()
            val requireFiles = arrayOf(
                File(dir, "name"),
                File(dir, "id_no"),
                File(dir, "phone"),
                File(dir, "register_no"),
                File(dir, "register_room_no"),
                File(dir, "register_seat_no"),
                File(dir, "hall")
            )
            val notExistFiles = requireFiles.filter { !it.exists() }
            // A folder missing any one of the seven required files is dropped from the list and
            // deleted from disk, so only complete records reach studentsDir.
            if (notExistFiles.isNotEmpty()) {
                iterator.remove()
                Storage.delete(dir.absolutePath)
            }
        }
        // 迁移目录到正式目录
        dirs.forEach {
            val newFile = File(studentsDir, it.name)
            // Any existing directory for this student is removed first, so renameTo does not land
            // on an existing target and the migrated folder fully replaces the old one.
            newFile.deleteRecursively()
            it.renameTo(newFile)
        }
    }

    private fun syncDatabaseIncrementUpdate() = GlobalScope.launch {
        val databaseUpdateItemsMap = mutableMapOf<String, Students>()
        val updateDirFiles = Storage.listDirectories(studentsUpdateDir)
        val studentsDao = db.examDao()
        updateDirFiles.forEach {
            val student = Students(
                it.name,
                Storage.readLineFromFile(File(it, "name")),
                Storage.readLineFromFile(File(it, "id_no")),
                Storage.readLineFromFile(File(it, "phone")),
                Storage.readLineFromFile(File(it, "register_no")),
                Storage.readLineFromFile(File(it, "register_room_no")),
                Storage.readLineFromFile(File(it, "register_seat_no")),
                Storage.readLineFromFile(File(it, "hall")),
                Storage.readLineFromFile(File(it, "family_class")),
                Storage.readLineFromFile(File(it, "face_quality_url")),
                "",
                ""
            )
            // The state is 1 only when a stored student exists and its portrait equals the
            // incoming one. A changed portrait or an unknown student gives 0.
            student.portraitState = studentsDao.getStudents(student.personBizId)?.run {
                if (portrait != student.portrait) {
                    0
                } else {
                    1
                }
            } ?: 0
            // Keyed by personBizId, so if two folders share a name the later one wins.
            databaseUpdateItemsMap[student.personBizId] = student
        }

        val schedulesDao = studentsDao.findAllSchedules()
        schedulesDao.forEach {
            studentsDao.getStudents(it.bizId)?.run {
                portraitState = 0
                studentsDao.updateStudents(this)
            }
        }
        studentsDao.updateStudents(*databaseUpdateItemsMap.values.toTypedArray())
        // Every schedule gets uploadState 0, even those whose student did not change. The name is
        // replaced only for students in this update, and falls back to "" when personName is null.
        studentsDao.updateSchedules(*studentsDao.findAllSchedules().onEach {
            it.uploadState = 0
            if (it.studentId in databaseUpdateItemsMap) {
                it.name = databaseUpdateItemsMap[it.studentId]?.personName ?: ""
            }
        }.toTypedArray()
        )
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
        val studentInfo = getStudentByIdAsyncBody(schedule.studentId)
        if (studentInfo != null) {
            schedule.imgName = studentInfo.personName
            schedule.compareScore = compareScore
            schedule.nation = studentInfo.nation
            schedule.idNo = studentInfo.idNo
            schedule.category = studentInfo.category
        }
        schedule.photoName = saveCapturePhoto(schedule.bizId, schedule.studentId, bmp)
        // Location is held as integer millionths of a degree, so 31230416 becomes 31.230416.
        schedule.personLatitude = FaceRecognition.instance.latitude / 1e6
        schedule.personLongitude = FaceRecognition.instance.longitude / 1e6
        schedule.cameraFacing = cameraFacing
        schedule.type = type
        schedule.flag = flag
        // The check-in time is set only once, so a repeated check-in keeps the first time. The 'Z'
        // in the pattern is printed as a literal letter.
        if (schedule.checkInTime == null) {
            schedule.checkInTime =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").print(System.currentTimeMillis())
        }
        // The !! cannot fail here: flag was just assigned from a non-null parameter, and
        // checkInTime is set above when it was null.
        db.examDao().csUpdateSchedulesCheckIn(schedule.checkInTime!!, schedule.flag!!, schedule.type, schedule.bizId)
        schedule
    }

    /**
     * 保存抓拍照片，以BizId为目录名
     *
     * @param scheduleId 抓拍目录BizId
     * @param checkInPhotoName 抓拍文件名称
     * @param bmp 抓拍照片
     */
    fun saveCapturePhoto(scheduleId: String, checkInPhotoName: String, bmp: Bitmap): String {
        val file = File(capturesRootDir, scheduleId)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The old files are cleared so each schedule folder holds at most one photo.
        // getCapturePhotoFileAsync depends on this when it takes firstOrNull.
        Storage.listFiles(file).forEach {
            it.delete()
        }
        val photoFile = File(file, checkInPhotoName)
        FileOutputStream(photoFile).use {
            // JPEG at quality 50 (range 0 to 100), trading detail for file size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, it)
        }
        return photoFile.absolutePath
    }

    /**
     * 实时上传学生签到信息到服务器
     */
    fun uploadRealTimeAsync(schedule: Schedules) = GlobalScope.async {
        // True unless uploadState is 0 or 2. For example, uploadState 1 gives true.
        val verificationResult = !(schedule.uploadState == 0 || schedule.uploadState == 2)

        return@async verificationResult
    }

    /**
     * 更新签到状态
     *
     * @param state 状态
     * @param scheduleId schedule的BizId
     */
    fun updateSchedulesUploadState(state: Int, scheduleId: String) {
        db.examDao().updateSchedulesUploadState(state, scheduleId)
    }

    /**
     * 插入考场违纪记录
     */
    fun addScheduleIndiscipline(scheduleId: String, ruleId: Int, remark: String) =
        GlobalScope.launch {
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
        val record = db.examDao().lastInsertIndisciplineRecord
        if (record != null) {
            // Joined so this job ends only after the upload state is written.
            updateIndisciplineRecordUploadState(record.id).join()
        }
    }


    /**
     * 更新数据库监控表内容
     */
    fun syncSchedulesUpdateDb() = GlobalScope.launch {
        //获取今天签到数量和总人数
        val allSchedulesNumber = db.examDao().allSchedulesNumber
        val attendAllSchedulesNumber = db.examDao().attendAllSchedulesNumber
        //设置监控表参数
        val other = getOther()
        other.deviceId = CpooBase.getDeviceId()
        other.invigilatorNumber = CacheUtils.userName
        // Stored as "attended/total", for example 12 of 40 gives "12/40".
        other.todayCheckinRate = "${attendAllSchedulesNumber}/${allSchedulesNumber}"
        db.examDao().insertOrReplaceOther(other)
    }


    /**
     * 保存考生列表内容到文件
     */
    fun saveSchedulesJsonFile(update: Boolean, schedules: String) {
        // An update writes to a separate file, so the full list stored in schedulesJsonFile is
        // left untouched.
        val fileName = when (update) {
            true -> updateSchedulesJsonFile
            else -> schedulesJsonFile
        }
        Okio.buffer(Okio.sink(File(fileName).outputStream())).use {
            // Written in the default charset, the same charset FileReader uses when
            // parseExamSchedules reads it back.
            it.writeString(schedules, Charset.defaultCharset())
        }

    }

    /**
     * 解析考生内容，并创建待下载的人脸照片目录
     */
    fun parseSchedules(update: Boolean) = GlobalScope.launch {
        val srcFile = when (update) {
            true -> File(updateSchedulesJsonFile)
            else -> File(schedulesJsonFile)
        }
        // Parsing must finish first, because the download folders are built from the set it
        // returns.
        val sets = parseSchedulesJsonInternalAsync(srcFile, update).await()
        buildStudentDownloadDir(sets, update).join()
    }


    /**
     * 创建待下载的人脸照片文件
     *
     */
    private fun buildStudentDownloadDir(
        students: Set<Triple<String, String, String>>, update: Boolean
    ) = GlobalScope.launch {

        // 1. 先清空数据
        deleteStudentsDownloadDir(update).join()

        val folder = when (update) {
            true -> studentsUpdateDir
            else -> studentsDir
        }
        val studentDownloadDirPool = folder.absolutePath
        // 2. 更新数据
        students.forEach {
            // On a full load, the file is named by the Triple's second element and holds the
            // third. On an update, the third element goes into a file with the fixed name
            // "portraitName".
            if (!update) {
                File(studentDownloadDirPool, it.first).mkdirs()
                File(studentDownloadDirPool, it.first + "/" + it.second).writeText(it.third)
            } else {
                File(studentDownloadDirPool, it.first).mkdirs()
                File(studentDownloadDirPool, it.first + "/portraitName").writeText(it.third)
            }
        }
    }

    /**
     * 清空待下载的人脸照片文件目录及文件
     */
    fun deleteStudentsDownloadDir(update: Boolean) = GlobalScope.launch {
        when (update) {
            true -> {
                Storage.listFiles(File(studentsUpdateDir.absolutePath))
                    .forEach {
                        // Only the children are deleted; the folder itself remains for the next
                        // build.
                        Storage.delete(File(File(studentsUpdateDir.absolutePath), it.name).absolutePath)
                    }
            }
            else -> {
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
    private fun parseSchedulesJsonInternalAsync(jsonFile: File, update: Boolean) =
        GlobalScope.async {
            // 照片url收集器: BizId、platform_photo_url、portrait_name
            val studentSets = mutableSetOf<Triple<String, String, String>>()
            // 开始解析
            parseExamSchedules(jsonFile) { schedule, student ->
                if (update) {
                    // A download is queued only when both the photo URL and the portrait name are
                    // non-empty.
                    if (student.platformPhotoUrl.isNotEmpty() && student.portraitName.isNotEmpty()) {
                        studentSets.add(
                            Triple(
                                student.personBizId, student.platformPhotoUrl, student.portraitName
                            )
                        )
                    }
                } else {
                    if (!prepareNextSubject(schedule)) {
                        db.examDao()
                            .updateStudentPortraitState(student.personBizId, student.portrait)
                    }

                    // 照片更新流程: 存在同名照片(appData直接更新) -> 存在同名照片(不匹配)(无url) -> 下载url
                    val photoFile = File(studentsDir, "${student.personBizId}/photo")
                    // When a photo file already exists, its text is stored as features and no
                    // download is queued. If it cannot be read, EMPTY_FEATURES_STR is stored
                    // instead.
                    if (photoFile.exists()) {
                        val photoFeatures: String =
                            Storage.readTextFromFile(photoFile) ?: FaceRecognition.EMPTY_FEATURES_STR
                        db.examDao().updateStudentPhotoFeatures(
                            student.personBizId, photoFeatures
                        )
                    } else {
                        if (student.platformPhotoUrl.isNotEmpty() && student.portraitName.isNotEmpty()) {
                            studentSets.add(
                                Triple(
                                    student.personBizId,
                                    student.platformPhotoUrl,
                                    student.portraitName
                                )
                            )
                        }
                    }
                    db.examDao().updateStudentsRegistrationState(
                        student.personBizId, student.registrationState
                    )
                }
            }.apply {
                // 机构更新
                Storage.saveTextToFile(
                    File(internalRootDir, "#Option#AppSchoolId"), this["school_id"]
                )
                // deleted_list is a comma-separated list of ids, so "a,b" gives ["a", "b"]. An
                // empty value skips removal. Matching rows are deleted from the database and
                // matching folders from studentsDir.
                if (this["deleted_list"]?.isNotEmpty() == true) {
                    db.examDao().bulkDelete(this["deleted_list"]?.split(",")!!)
                    Storage.listFiles(File(studentsDir.absolutePath)).filter {
                        val list: List<String> = this["deleted_list"]?.split(",")!!
                        it.name in list
                    }.forEach {
                        Storage.delete(File(File(studentsDir.absolutePath), it.name).absolutePath)
                    }
                }
            }
            return@async studentSets
        }


    /**
     * 解析考生列表
     * callback参数: 解析完成的schedule,student对象
     */
    private fun parseExamSchedules(
        jsonFile: File,
        callback: (Schedules, Students) -> Unit
    ): Map<String, String> {
        val reader = JsonReader(FileReader(jsonFile))
        val result = mutableMapOf<String, String>()
        var organizationId = "" //机构Id
        var deletedList = "" //被删除的studentsId列表
        // Only the keys "schedules", "organization_id" and "deleted_list" are read. Any other key
        // is ignored.
        reader.parseObject {
            val (name, value) = it
            when (name) {
                "schedules" -> {
                    reader.parseArray {
                        // The callback runs for each schedule while the array is streamed, so all
                        // callbacks finish before the map is returned and before the caller's
                        // apply block runs.
                        callback(it, examDataTransformer.schedulesToStudents(it))
                    }
                }
                "organization_id" -> organizationId = value ?: ""
                "deleted_list" -> deletedList = value ?: ""
            }
        }

        // 访问学校Id 和 删除列表存储
        result["school_id"] = organizationId
        // Both keys are always present, holding "" when absent from the JSON or null.
        result["deleted_list"] = deletedList
        return result
    }

    /**
     * 获取考生数据下载器
     *
     * @param accessCode 接口认证码
     * @param update     是否为更新数据
     */
    fun newStudentDataDownloader(accessCode: String, update: Boolean) = GlobalScope.async {
        StudentDataDownloader(update, accessCode)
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
        getSchedulesByAmOrPmAsyncBody1(date, am_pm)
    }

    /**
     * 获取今天的考试call 根据学生的id
     */
    fun getSchedulesByAmOrPmAsync(date: String, am_pm: String, studentId: String) =
        GlobalScope.async {
            getSchedulesByAmOrPmAsyncBody2(date, am_pm, studentId)
        }

    /** 根据BizId，获取Schedules对象
     *
     * @param id
     */
    fun getSchedulesAsync(id: String) = GlobalScope.async {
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
        syncIndisciplineTemplateBody(accessCode)
    }

    /** 子程拷贝特征库到缓存目录 */
    fun copyFeaturesToTempDirAsync(student: List<String>) = GlobalScope.async {
        copyFeaturesToTempDirAsyncBody(student)
    }

    fun clearDatabase() = GlobalScope.launch {
        clearDatabaseBody()
    }
}
