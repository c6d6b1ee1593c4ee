/*
 * Keeps a single exam's schedule and student data in step across the network, the local database,
 * files on disk and a stored download state. A full load runs downloadSchedule, which saves the
 * JSON, then parseSchedule, which reads that file into the database, then startDownload, which
 * fetches each student's files. An update runs getUpdateInfo, which switches the stored state to
 * Update and parses into the update tables, then startUpdateDownload, then mergeUpdates once
 * everything is present. All download paths share the one downloader field; pause, resume and
 * continue rebuild it from lists kept in storage. The remaining methods are read-only queries that
 * shape database and summary data into lists for screens.
 */
package com.pingan.ai.invigilation.datasource.repository.scheduledata

import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.api.genRequestBody
import com.pingan.ai.invigilation.datasource.api.getEmptyRequestBody
import com.pingan.ai.invigilation.datasource.api.getUnescapeWithErr
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.convertStudentUpdate
import com.pingan.ai.invigilation.datasource.db.convertToSchedulesUpdate
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage
import com.pingan.ai.invigilation.datasource.diskstorage.DownloadDirHelper
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummaryWrapper
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.datadownload.ScheduleJsonParser
import com.pingan.ai.invigilation.ui.datadownload.StudentDataDownloader
import com.pingan.ai.invigilation.ui.datadownload.pojo.ExamScheduleDetailItem
import com.pingan.ai.invigilation.ui.datadownload.pojo.InCompleteDataItem
import com.pingan.ai.invigilation.ui.datadownload.pojo.convertToDownloadItem
import com.pingan.ai.invigilation.ui.dataupdate.ExamDataDetailHelper
import com.pingan.ai.invigilation.ui.dataupdate.UpdateDataDetailItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataDetailsItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadNoticeItem
import com.pingan.ai.invigilation.ui.splash.pojo.DataUploadNotice
import com.pingan.ai.invigilation.ui.splash.pojo.DateTimeClassRoomCheckInItem
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import com.pingan.mobilebase.storage.Storage

import java.io.Closeable
import java.io.File
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.SortedSet

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.collections.sortedSetOf
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/***
 *
 * Repository for student exam data.
 *
 * downloadSchedule --> parseSchedule --> startDownload
 *
 */
@Singleton
class ScheduleDataRepository @Inject constructor(
        private val netServiceManager: NetServiceManager,
        private val database: AppDatabase,
        private val storage: ScheduleDataStorage,
        private val checkInDataStorage: CheckInDataStorage,
        private val appDownloadStateSp: DataStateSharedPrefs) {

    /**
     * The one current downloader. It is null before any download and again after pauseDownload.
     * Each start or continue method refuses while a previous one still reports it is downloading,
     * and otherwise replaces it.
     */
    private var downloader: StudentDataDownloader? = null

    /**
     * Every downloader runs in this scope rather than the caller's. SupervisorJob keeps one failed
     * child coroutine from cancelling the others, and Dispatchers.Default keeps the work off the
     * main thread.
     */
    private val repoCoroutineScope = CloseableRepoCoroutineScope(SupervisorJob() + Dispatchers.Default)


    //---------------------  call chain for initial download ------------

    suspend fun downloadSchedule(accessCode: String): String? {
        // Requests the full schedule with an empty body. No timestamp is sent, unlike
        // getUpdateInfo. The result is null on success or an error message.
        val service = netServiceManager.apiService

        // Failures from the request and from unescaping collapse into the same pair shape, so the
        // caller sees one message either way.
        val (json, errMsg) = try {
            val body = getEmptyRequestBody(service)
            val result = service.getStudentInfo(accessCode, body)
            getUnescapeWithErr(result)
        } catch (e: Throwable) {
            "" to e.message
        }

        // The JSON is saved only on success, so a failed fetch leaves any earlier schedule file in
        // place for parseSchedule.
        if (errMsg == null) {
            storage.saveScheduleJson(json)
        }
        return errMsg
    }

        /**
         * Reads the file saved by downloadSchedule or getUpdateInfo. It parses the file, rejects
         * an empty result, writes to the database, then updates the exam summary. It returns null
         * on success or a message naming the step that failed, and the summary is saved only after
         * the database write succeeds.
         */
        suspend fun parseSchedule(): String? {
        val scheduleJsonFile = File(storage.schedulesJsonFile)
        if (!scheduleJsonFile.exists()) {
            return "Schedule file not exists"
        }
        val parser = ScheduleJsonParser(scheduleJsonFile)
        try {
            parser.parse()
        } catch (e: Throwable) {
            log("parse schedule err: ${e.message}")
            return "Schedule Json parse error"
        }

        // Only the case where both sets are empty is refused. A schedule holding just deletions,
        // or just students, still goes on.
        if (parser.deleteScheduleIdSet.isEmpty() && parser.studentSet.isEmpty()) {
            return  "Student DataSet and Deleted DataSet both empty"
        }

        try {
            insertToDb(parser)
        } catch (e: Throwable) {
            log("insert db err ${e.message}")
            return  " Error when insert DataSet to database"
        }
        // Summary fields are overwritten from the schedule. The stored timestamp becomes
        // scheduleDownloadTime, which getUpdateInfo later sends to ask only for changes.
        val schedule = parser.obj()
        val summary = storage.readExamSummary()
        summary.let {
            it.examName = schedule["exam_name"].asString
            it.examId = schedule["exam_id"].asString
            it.schoolName = schedule["place_name"].asString
             it.scheduleDownloadTime = schedule["timestamp"].asString
            it.schoolId = schedule["school_id"].asString
            // updateDeleted is replaced only when this parse has deletions, so otherwise the
            // earlier value stays. For example, ids 12 and 15 are stored as "12,15" and split on
            // commas again in mergeUpdates and getUpdateDetails.
            if (parser.deleteScheduleIdSet.isNotEmpty()) {
                it.updateDeleted = parser.deleteScheduleIdSet.joinToString(",")
            }
        }
        storage.saveExamSummary(summary)

        return null
    }

    /**
     * The stored download state picks the target tables. In Normal state, check-in confirms,
     * check-ins, schedules and students are all cleared before the new rows go in, so a full load
     * replaces everything. In any other state, only the update tables are cleared and refilled,
     * and the main tables stay as they are until mergeUpdates.
     */
    private fun insertToDb(parser: ScheduleJsonParser) {
        val downloadState = appDownloadStateSp.getDataDownloadState()
        if (downloadState is DataDownloadState.Normal) {
            // 正常的情况下首先要先删除数据。
            log("insert normal")
            database.examDao().deleteAllCheckInConfirms()
            database.examDao().deleteCheckIns() // 删除签到的数据。
            database.examDao().deleteSchedules()
            database.examDao().deleteStudents()
            // 在把数据并入到数据库中间
            database.examDao().insertStudent(*parser.studentSet.toTypedArray())
            database.examDao().insertSchedules(*parser.schedulesList.toTypedArray())
        } else {

            log("insert update")
            // 更新的情况下全部删除update表中的数据，并且从新插入。
            database.examDao().deleteSchedulesUpdate()
            database.examDao().deleteStudentsUpdate()

            database.examDao().insertStudentUpdate(
                    *parser.studentSet.map {
                        it.convertStudentUpdate()
                    }.toTypedArray()
            )
            database.examDao().insertSchedulesUpdate(
                    *parser.schedulesList.map {
                        it.convertToSchedulesUpdate()
                    }.toTypedArray()
            )
        }
    }

    /**
     * Queues only the students in the main table whose data is not yet in the first-download
     * directory. A student whose files already exist is skipped. It returns null with the
     * downloader's observable, or an error text with null.
     */
    fun startDownload(accessCode: String,
                              coroutineScope: CoroutineScope): Pair<String?, Observable?> {
        val existDownloader = downloader
        if (existDownloader != null && existDownloader.isInDownloading()) {
            return "下载错误" to null
        }
        // Storage is prepared before the directory check, so the check runs against the state left
        // by this call.
        storage.prepareForNewDownload()
        val firstDir = DownloadDirHelper(isUpdate = false, storage = storage)
        val allStudentInfoInDb = database.examDao().getStudents()
        val except = allStudentInfoInDb.filter {
            !firstDir.isStudentDataExist(it.id)
        }
        val exceptToDownload = except.map { it.convertToDownloadItem() }
        // The new downloader replaces any idle one still held in the field.
        downloader = StudentDataDownloader(repoCoroutineScope,
                accessCode, firstDir, netServiceManager, exceptToDownload)

        // The caller gets the observable to follow progress. The error pair is returned only when
        // the field turns out null here.
        return downloader?.let {
            it.start()
            (null to it.getDownloadObservable())
        } ?: ("下载错误" to null)
    }

    // 在中断下载的情况下继续下载缺少的数据。
    fun continueDownload(accessCode: String,
                                 coroutineScope: CoroutineScope): Pair<String?, Observable?> {
        // Continues a first download from the student list that the summary marks as missing. A
        // null list ends with an error.
        val examSummary = storage.readExamSummary()
        val summaryWrapper = ExamSummaryWrapper(examSummary, storage)
        val nextDownloadItemList = summaryWrapper.readMissingStudentList()?: return "下载错误" to null

        val progress = downloader
        // Only a downloader still running gives an error; none (as after a restart) lets it continue.
        if (progress != null && !progress.isNotInDownloading()) {
            return "下载错误" to null
        }

        // Missing students go into the first-download directory, the same one startDownload uses.
        val downloadItemList = nextDownloadItemList.map { it.convertToDownloadItem() }
        val firstDir = DownloadDirHelper(isUpdate = false, storage = storage)
        downloader = StudentDataDownloader(repoCoroutineScope,
                accessCode, firstDir, netServiceManager, downloadItemList)

        return downloader?.let {
            it.start()
            (null to it.getDownloadObservable())
        } ?: ("下载错误" to null)
    }

    //----------------------- call chain for update download --------------------

    fun startUpdateDownload(accessCode: String): Pair<String?, Observable?> {

        // Unlike startDownload, it queues every row of the student update table, with no check for
        // files already on disk, and writes to the update directory.
        val existDownloader = downloader
        if (existDownloader != null && existDownloader.isInDownloading()) {
            return "下载错误" to null
        }


        val updateDirHelper = DownloadDirHelper (isUpdate = true, storage = storage)
        val updateToDownload = database.examDao().getStudentsUpdate()
        val exceptToDownload = updateToDownload.map {
            it.convertToDownloadItem()
        }

        downloader = StudentDataDownloader(repoCoroutineScope,
                accessCode, updateDirHelper, netServiceManager, exceptToDownload)

        return downloader?.let {
            it.start()
            (null to it.getDownloadObservable())
        } ?: ( "下载错误" to null )
    }

    // 同上，只不过这个是先前的存在继续下载的状态。
    fun continueUpdateDownload(accessCode: String): Pair<String?, Observable?> {
        // Same steps as continueDownload, except the files go to the update directory so
        // mergeUpdates can fold them in later.
        val examSummary = storage.readExamSummary()
        val summaryWrapper = ExamSummaryWrapper(examSummary, storage)
        val nextDownloadItemList = summaryWrapper.readMissingStudentList()?: return "下载错误" to null

        val progress = downloader
        if (progress != null && !progress.isNotInDownloading()) {
            return "下载错误" to null
        }

        val downloadItemList = nextDownloadItemList.map { it.convertToDownloadItem() }
        val firstDir = DownloadDirHelper(isUpdate = true, storage = storage)
        downloader = StudentDataDownloader(repoCoroutineScope,
                accessCode, firstDir, netServiceManager, downloadItemList)

        return downloader?.let {
            it.start()
            (null to it.getDownloadObservable())
        } ?: ("下载错误" to null)
    }

    /**
     * Pauses the current downloader and then drops it. It returns a message when there is nothing
     * to pause.
     */
    suspend fun pauseDownload(): String? {
        val progress = downloader
        return if (progress != null) {
            progress.pause()
            // The downloader is dropped on pause. A later resumeDownload therefore rebuilds it
            // from the stored pause lists.
            downloader = null
            null
        } else {
            "没有开始下载"
        }
    }

   // 从暂停时保存的下载列表恢复下载器并开始下载。
    private fun restoreAndStartPausedDownloader(observer: Observer): String? {
        // A downloader already in memory means one is running or was resumed, so a second restore
        // is refused.
        if (downloader != null) { // 防止用户多次断点 开启.
            return "pre downloader is no null"
        }
        // 关于增量和默认全部下载的之间的判断。
        val idsToDownload = storage.readPauseInitialDownloadList()
        if (idsToDownload.isEmpty()) {
            return "init download list is empty"
        }

        val downloaded = storage.readIncPauseDownloadList()

                // The stored state decides whether the rows and directory come from the update
                // tables or the main ones.
                val incremental = appDownloadStateSp.getDataDownloadState() is DataDownloadState.Update
                // The access code comes from the stored summary, since this path has no
                // caller-supplied code.
                val accessCode = storage.readExamSummary().accessCode

                // Pending students are those in the queued list and not in the finished list.
                // Example: queued {1,2,3,4} and finished {1,3} gives a downloader for 2 and 4.
                val tmpDownloader = if (incremental) {
                    database.examDao().getStudentsUpdate()
                            .filter { idsToDownload.contains(it.id) }
                            .filter { !downloaded.contains(it.id) }
                            .map { it.convertToDownloadItem() }
                            .let {
                                StudentDataDownloader(repoCoroutineScope, accessCode, DownloadDirHelper(
                                        isUpdate = true, storage = storage
                                ), netServiceManager, it)
                            }

                } else {
                    database.examDao().getStudents()
                            .filter { idsToDownload.contains(it.id) }
                            .filter { !downloaded.contains(it.id) }
                            .map { it.convertToDownloadItem() }
                            .let {
                                StudentDataDownloader(repoCoroutineScope, accessCode, DownloadDirHelper(
                                        isUpdate = false, storage = storage
                                ), netServiceManager, it)
                            }
                }

                // The observer is attached before start(), so it is registered from the first
                // notification.
                tmpDownloader.getDownloadObservable().addObserver(observer)
                tmpDownloader.let {
                    // start gets the original queued count, 4 in the example above, so progress is
                    // measured against the whole batch rather than only the remaining items.
                    it.start(idsToDownload.size)
                    downloader = it
                }
                return null
    }

    /**
     * Returns (percent, total queued, finished) from the pause lists. Example: 3 of 8 finished
     * gives (37, 8, 3), because 37.5 is truncated by toInt.
     */
    fun getPauseProgress(): Triple<Int, Int, Int> {
        val initialDownloadList = storage.readPauseInitialDownloadList()
        // Returning zeros here means the division below never uses a zero size.
        if (initialDownloadList.size == 0) { // 为空的情况就是无下载。
            return Triple(0, 0, 0)
        }
        val downloadedCount = storage.readIncPauseDownloadList().size
        val available = initialDownloadList.size
        val p = (downloadedCount.toFloat() / available * 100).toInt()
        val pair = Triple(p, available, downloadedCount)
        log("read progress ${pair}")
        return pair
    }


    // resume the current downloader if it exists, otherwise restore the paused one
    suspend fun resumeDownload(observer: Observer): String? {
        // Resume is allowed only when the stored state is at the Download level with the Pause
        // phase.
        if (!isPauseState()) {
            return "download no in paused level"
        }
        // After pauseDownload the field is null, so the usual path rebuilds the downloader from
        // the stored lists. An in-memory downloader is resumed with the observer instead.
        val progress = downloader
        if (progress == null) {
            return restoreAndStartPausedDownloader(observer)
        }
        if (progress != null) {
            progress.resume(observer)
        } else {
            return "downloader in illegal level"
        }
        return null
    }

    /**
     * True only for a Download level whose phase is Pause. Every other level or phase counts as
     * not paused.
     */
    private fun isPauseState(): Boolean {
        val downloadState = appDownloadStateSp.getDataDownloadState()
        return downloadState.level is DataDownloadStateLevels.Download
                && downloadState.level.phase is DownloadingPhase.Pause
    }

    //---------------------  call chain after download or incremental download ----------------

    // 注意：只有确定了 所有的数据都下载才能执行这个操作，并且通过数据下载的方法确定了下载的数据的一些信息
    // 之后就是合并了。并且会删除目录。
    fun mergeUpdates(): String? {
        // The file merge runs first and the update directory is deleted only after it succeeds. If
        // it throws, the method returns before the database is touched.
        try {
            storage.mergeUpdateStudentData()
            // 这里删除更新的下载数据
            storage.deleteStudentUpdateDir()
        } catch (e: Throwable) {
            log("merge storage update: ${e.message}")
            return "update student dir merge failed"
        }

        val examSummary = storage.readExamSummary()

        try {
            database.examDao().mergeUpdates()
            // An empty updateDeleted is skipped, so no schedule deletion runs when the last update
            // removed nothing.
            if (examSummary.updateDeleted.length > 0) {
                val ids = examSummary.updateDeleted.split(",").toTypedArray()
                database.examDao().deleteRecordsFromSchedulesTrans(ids)
            }
        } catch (e: Throwable) {
            log("merge db update: ${e.message}")
            return "update student database merge failed"
        }

        examSummary.let {
            // After the merge, the student count is recounted from the main table and saved into
            // the summary.
            it.studentsNum = database.examDao().getStudents().size
            log("merge students num ${it.studentsNum}")
            storage.saveExamSummary(examSummary)
        }

        return null
    }

                /**
                 * Lists the missing students that still lack a file in the directory for the
                 * current state, full or update. Students with both files present are left out,
                 * and a null missing list gives an empty result.
                 */
                fun getInCompleteDataInfo(): List<InCompleteDataItem> {
        // 获取不完整的数据并且展示出来
        val examSummary = storage.readExamSummary()
        val summaryWrapper = ExamSummaryWrapper(examSummary, storage)

        val list = mutableListOf<InCompleteDataItem>()
        val downloadState = appDownloadStateSp.getDataDownloadState()
        val downloadDirHelper = DownloadDirHelper(isUpdate = downloadState is DataDownloadState.Update,
                storage = storage)

        // 首先读取缺少的
        summaryWrapper.readMissingStudentList()?.let {
            for (s in it) {
                val (idCardPhoto, faceFeature) = downloadDirHelper.getStudentDownloadDirInfo(s.id)
                // Builds a label of the missing parts. With only the photo missing it is "证件照",
                // and with both missing it is "证件照、人脸特征".
                var missItemText = ""
                if (Storage.isFileNotExists(idCardPhoto)) {
                    missItemText = "证件照"
                }
                if (Storage.isFileNotExists(faceFeature)) {
                    missItemText = if (missItemText.isEmpty()) {
                        "人脸特征"
                    } else {
                        "$missItemText、人脸特征"
                    }
                }
                if (missItemText.isNotEmpty()) {
                    list.add(InCompleteDataItem(s.id, s.name, missItemText))
                }
            }
        }


        return list
    }


    /**
     * Numbers sessions in the order the helper sorts them, by date and then by time. The counter
     * runs across dates: two times on the first date and one on the second give 第1场, 第2场, 第3场.
     */
    fun getExamScheduleDetailInfo(): List<ExamScheduleDetailItem> {
        //将科目按场次排序展示到界面上
        val examDetailGroupHelper = ExamDataDetailHelper(database)
        val (dates, dateTimes, dateTimeCourses) = examDetailGroupHelper.getExamDataSortedDetails()

        val examScheduleDetailItems = LinkedList<ExamScheduleDetailItem>()
        var dateTimeIndex = 1
        for (date in dates) {
            dateTimes[date]?.forEach {
                // Courses are looked up by the date and time joined with "-", such as
                // "<date>-<time>".
                val dateTime = "$date-$it"
                val courseCount = dateTimeCourses[dateTime]?.size
                val courseNames = dateTimeCourses[dateTime]?.joinToString("、")
                val courseDetail = "共${courseCount}个科目:$courseNames"
                val examScheduleDetailItem = ExamScheduleDetailItem(
                        "第${dateTimeIndex++}场", date, it, courseDetail
                )
                examScheduleDetailItems.addLast(examScheduleDetailItem)
            }
        }
        return examScheduleDetailItems
    }

    // 清空数据库、考试概要和签到数据。
    fun deleteData() {
        // Clears every table, replaces the summary with a fresh ExamSummary and removes check-in
        // data, so later reads see an empty exam.
        database.examDao().deleteAllTables()
        storage.saveExamSummary(ExamSummary())
        checkInDataStorage.deleteData()
    }

    /**
     * Collects two groups of students. The first is added or changed students from the update
     * table. The second is students whose schedule ids are listed in the summary's updateDeleted.
     */
    fun getUpdateDetails(): List<UpdateDataDetailItem> {
        val list = mutableListOf<UpdateDataDetailItem>()
        // 直接采用disticent 的方式来做。
        val updateInfo = database.examDao().getStudentsUpdate()
        list.addAll(updateInfo.map {
            UpdateDataDetailItem(it.id, it.name, "编排信息、证件照、人脸特征")
        })
        val deletedIds = storage.readExamSummary().updateDeleted.split(",").toTypedArray()
        val relateIds = database.examDao().getSchedulesByIds(deletedIds)

        val cancelInfo = mutableListOf<UpdateDataDetailItem>()
        relateIds.forEach {
            val student = database.examDao().getStudentById(it.examStudentId!!)!!
            cancelInfo.add(UpdateDataDetailItem(student.id, student.name, "编排信息、证件照、人脸特征"))
        }
        // toSet drops repeated cancel entries, as defined by UpdateDataDetailItem's equality, for
        // example a student with several deleted schedules. The first group is added without that
        // step.
        list.addAll(cancelInfo.toSet())

        return list
    }

    // 获取上传通知。
    fun getDataUploadNotice(): DataUploadNotice? {
        // Merges the not-yet-uploaded check-in groups and confirm groups by classroom. It gives
        // each one a session number from the sorted order of its dates and time, and returns null
        // when neither group has anything.
        val startTime = System.currentTimeMillis()
        val unUploadGroup = database.examDao().getAllCheckInUnUploadGroupByClassRoom()
        log("getAllCheckInUnUploadGroupByClassRoom: ${unUploadGroup.size}")
        val unUploadGroupConfirm = database.examDao().getAllCheckInConfirmUnUploadGroupByClassRoom()
        log("getAllCheckInConfirmUnUploadGroupByClassRoom --- ${unUploadGroupConfirm.size}")
        // Merge both kinds of results into one insertion-ordered set.
        val combined = linkedSetOf<DateTimeClassRoomCheckInItem>()
        combined.addAll(unUploadGroup)
        combined.addAll(unUploadGroupConfirm)
        log("---combine-- ${combined.size}")
        val endTime = System.currentTimeMillis()
        log("data upload notice time: ${endTime - startTime}")
        // One sorted entry per distinct (begin date, end date, time). Classrooms in the same
        // session share that entry and so get the same number.
        val sortedCombined = sortedDateTimeSet()
        sortedCombined.addAll(combined.map {
            Triple(it.beginDate, it.endDate, it.time)
        })

        return if (combined.isNotEmpty()) {

            DataUploadNotice(combined.map {
                // indexOf walks the set in sorted order, so the earliest session gets index 0 and
                // is shown as 第1场.
                val currentIndex = sortedCombined.indexOf(Triple(
                        it.beginDate, it.endDate, it.time
                ))
                val indexText = "第${currentIndex + 1}场"
                DataUploadNoticeItem(currentIndex, indexText, it.classRoom,
                        unUploadGroupConfirm.contains(it), it.total, it.checkIn)
            })
        }  else {
            null
        }
    }


            /**
             * Orders sessions by begin date, then end date, then the start part of a "HH:mm~HH:mm"
             * time. For example, "08:30~10:30" sorts before "14:00~16:00" on the same dates.
             * Triples that compare as equal are kept once by the sorted set.
             */
            private fun sortedDateTimeSet(): SortedSet<Triple<String, String, String>> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sortedSetOf(Comparator<Triple<String, String, String>> { o1, o2 ->
            val (beginDate1, endDate1, time1) = o1
            // Only the text before "~" is compared. The destructuring needs at least two parts, so
            // each time must contain the separator.
            val (beginTime1, _) = time1.split("~")
            val (beginDate2, endDate2, time2) = o2
            val (beginTime2, _) = time2.split("~")

            val beginDate1Date = dateFormat.parse(beginDate1)
            val endDate1Date = dateFormat.parse(endDate1)
            val beginTime1Date = timeFormat.parse(beginTime1)
            val beginDate2Date = dateFormat.parse(beginDate2)
            val endDate2Date = dateFormat.parse(endDate2)
            val beginTime2Date = timeFormat.parse(beginTime2)

            val compare1 = beginDate1Date.compareTo(beginDate2Date)
            val compare2 = endDate1Date.compareTo(endDate2Date)
            val compare3 = beginTime1Date.compareTo(beginTime2Date)

            if (compare1 == 0) {
                if (compare2 != 0) compare2 else compare3
            } else {
                compare1
            }
        })
    }


    // 所有的考试相关的包括考试的人数，还有偏离的考试的子项的信息。
    fun getDataDetails(): List<DataDetailsItem> {
        // Returns the per-exam detail rows exactly as the query gives them.
        return database.examDao().getDataDetails()
    }

    // For Update

    suspend fun getUpdateInfo(): String? {
        // Asks for changes since the stored scheduleDownloadTime, using the stored access code. On
        // success it saves the JSON and switches the stored state to Update with level UnDownload,
        // so parseSchedule fills the update tables. It returns null on success or an error
        // message.
        val apiService = netServiceManager.apiService
        val summary = storage.readExamSummary()
        val accessCode = summary.accessCode
        val scheduleDownloadTime = summary.scheduleDownloadTime
        log("schedule download time ${scheduleDownloadTime}")

        val body = genRequestBody(apiService) {
            addProperty("timestamp", scheduleDownloadTime)
        }
        // Request and unescape failures are logged and returned here, before any state or file
        // changes.
        val (json, errMsg) = try {
            val result = apiService.getStudentInfo(accessCode, body)
            getUnescapeWithErr(result)
        } catch (e: Throwable) {
            log("get update err info: ${e.message}")
            "" to e.message
        }
        if (errMsg != null) {
            log("get update error: ${errMsg}")
            return errMsg
        }

        log("get update info ${json}")
        storage.saveScheduleJson(json)
        // 先记录原来的下载状态，解析失败时恢复。
        val originDataDownloadState = appDownloadStateSp.getDataDownloadState()
        // 保存增量更新的状态。
        appDownloadStateSp.saveDataDownloadState(
                DataDownloadState.Update(DataDownloadStateLevels.UnDownload)
        )

        // parseSchedule returns null on success, so the let block is skipped and the method
        // returns null. On failure the block restores the previous state and returns the message.
        return parseSchedule()?.let {
            log("update schedule parse err $it")
            appDownloadStateSp.saveDataDownloadState(originDataDownloadState)
            return it
        }
    }


    /**
     * Lets the scope be closed like a resource. close() cancels the context's job, which cancels
     * every coroutine launched in it, including every downloader started here.
     */
    class CloseableRepoCoroutineScope(context: CoroutineContext): Closeable, CoroutineScope {
        override val coroutineContext: CoroutineContext = context
        override fun close() {
            coroutineContext.cancel()
        }
    }

}
