/*
 * Manages the data behind face-based exam check-in, using the exam DAO, on-disk schedule and
 * check-in storage, the PaFaceSDk face library and network uploaders. loadFaceData must run first:
 * it loads the selected students' face features into the SDK library and stores the chosen date,
 * subject and classrooms, which every ...InScope method reads. A capture's bitmap and feature are
 * held in memory and compared with a student's reference face. The match is built into a
 * FaceIdentifySuccess and submitted, which stores a record, updates the schedule and uploads the
 * record. Invigilator confirmations per classroom are inserted and uploaded in background
 * coroutines, and a student's first check-in deletes that room's confirmation.
 */
package com.pingan.ai.invigilation.datasource.repository

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.pingan.ai.face.result.PaFaceCompareResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.datasource.api.ApiService
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.CheckInRecord
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInConfirmInfo
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInStudentInfo
import com.pingan.ai.invigilation.ui.checkindetail.pojo.ClassRoomsCheckInDetail
import com.pingan.ai.invigilation.ui.checkindetail.pojo.ProctorInfo
import com.pingan.ai.invigilation.ui.dataupload.CheckInConfirmItemUploader
import com.pingan.ai.invigilation.ui.dataupload.ScheduleItemUploader
import com.pingan.ai.invigilation.ui.facialCheckIn.pojo.FaceIdentifySuccess
import com.pingan.ai.invigilation.ui.facialCheckInManually.pojo.StudentSearchResult
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.isOK
import com.pingan.mobilebase.storage.Storage
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class FaceSdkRepository @Inject constructor(
    private val database: AppDatabase,
    internal val storage: ScheduleDataStorage,
    private val checkInStorage: CheckInDataStorage,
    private val netServiceManager: NetServiceManager,
    private val configurations: Configurations,
    private val apiService: ApiService,
    private val application: Application
) {

    /**
     * Holds the most recent capture bitmap with its face feature; saving a new pair recycles the
     * previous bitmap, while clearing only drops the reference without recycling.
     */
    private var capturePhotoAndFeature: Pair<Bitmap, FloatArray>? = null
    /**
     * Search-word history used last-in-first-out; pop and peek return an empty string when it is
     * empty, and push ignores empty words so the stack never holds one.
     */
    private val searchWordsStack = Stack<String>()
    var isBackCamera = true
    /**
     * Date, subject and classroom ids set by loadFaceData; every ...InScope method destructures
     * it, so calling one before loadFaceData throws UninitializedPropertyAccessException.
     */
    private lateinit var userSelectScope: Triple<String, String, Array<String>>

    fun popSearchWord(): String {
        return if (searchWordsStack.isEmpty()) {
            ""
        } else {
            searchWordsStack.pop()
        }
    }


    fun peekSearchWord(): String {
        return if (searchWordsStack.isEmpty()) {
            ""
        } else {
            searchWordsStack.peek()
        }
    }

    fun clearSearchWord() {
        searchWordsStack.clear()
    }

    fun pushSearchWord(word: String) {
        if (word.isNotEmpty()) {
            searchWordsStack.push(word)
        }
    }

    /**
     * Deletes every other file in the photo's folder, including earlier _scaled outputs, so only
     * the newest capture remains before its scaled copy is written.
     */
    private fun deletePrePhotos(photo: File) {
        Storage.listFiles(photo.parentFile).forEach {
            if (it.name != photo.name) {
                it.delete()
            }
        }
    }

    /**
     * 抓拍的大图压缩后
     */
    fun scaleDownLocalLargePhoto(photo: File): File {
        deletePrePhotos(photo)
        var scaleBitmap: File? = null
        val opts = BitmapFactory.Options()
        // 获取到这个图片的原始宽度和高度
        BitmapFactory.decodeFile(photo.absolutePath, opts)
        opts.inJustDecodeBounds = true
        val picWidth = opts.outWidth
        val picHeight = opts.outHeight
        // 压缩
        val index = min(picWidth / 1000, picHeight / 1000)
        opts.inJustDecodeBounds = false
        opts.inSampleSize = index
        // This decode applies the sampling, and the result is written beside the source as
        // <name>_scaled.jpg at JPEG quality 50.
        val decodeFile = BitmapFactory.decodeFile(photo.absolutePath, opts)
        decodeFile?.let {
            scaleBitmap = File(photo.parent, photo.nameWithoutExtension + "_scaled.jpg")
            FileOutputStream(scaleBitmap).use {
                decodeFile.compress(Bitmap.CompressFormat.JPEG, 50, it)
            }
        }
        // scaleBitmap is assigned only when decoding succeeded, so an undecodable photo makes this
        // throw NullPointerException.
        return scaleBitmap!!
    }


    /**
     * 学生预览的呈现
     */
    fun getStudentPreviewPhotoBitmap(studentId: String): Bitmap? {
        // The first component of the student's download-dir info is used as the reference face
        // image path; decodeFile returns null when that file is missing or unreadable.
        val studentDownloadDirInfo = storage.getStudentDownloadDirInfo(false, studentId)
        val faceImage = studentDownloadDirInfo.component1()
        return BitmapFactory.decodeFile(faceImage)
    }

    fun getStudentRecentCheckInPhoto(schedulesId: String): Bitmap? {
        val examDao = database.examDao()
        val findRecentCheckInItem = examDao.findRecentCheckInItem(schedulesId)
        // Only the first row of findRecentCheckInItem supplies the photo; the full record list is
        // read just so it can be logged.
        if (findRecentCheckInItem.isNullOrEmpty()) {
            return null
        } else {
            val checkInRecord = findRecentCheckInItem[0]
            log("recent check in $checkInRecord")
            val listCheckInRecord = examDao.listCheckInRecord(schedulesId)
            listCheckInRecord.forEach {
                log("list check in $it")
            }
            return BitmapFactory.decodeFile(checkInRecord.photoPath)
        }
    }

    fun saveCapturePhotoAndFeature(bmp: Bitmap, fea: FloatArray) {
        // Because the old bitmap is recycled, a caller still holding the previous getCapturePhoto
        // result must not draw it after this call.
        capturePhotoAndFeature?.first?.recycle()
        capturePhotoAndFeature = Pair(bmp, fea)
    }

    fun getCapturePhoto(): Bitmap? {
        return capturePhotoAndFeature?.first
    }

    fun getCaptureFeature(): FloatArray? {
        return capturePhotoAndFeature?.second
    }

    fun clearCapturePhotoAndFeature() {
        capturePhotoAndFeature = null
    }

    fun faceSdkNotReady(): Boolean = !isFaceSdkReady()

    fun isFaceSdkReady(): Boolean = PaFaceSDk.authSuccess

    fun getOrDefaultPhoto(bmp: Bitmap?): Bitmap {
        return if (bmp != null) {
            bmp
        } else {
            // Falls back to the bundled icon_zp drawable so callers always get a bitmap to show.
            BitmapFactory.decodeResource(application.resources, R.drawable.icon_zp)
        }
    }

    suspend fun loadFaceData(date: String, subject: String, classroom: List<String>) {
        // The ids go through a set so each student's feature is copied once; the scope is stored
        // only after the face library has finished loading.
        val studentIds = database.examDao().getStudentIds(date, subject, classroom.toTypedArray())
        val studentIdSet = studentIds.toSet()
        addToFaceLibrary(studentIdSet)

        userSelectScope = Triple(date, subject, classroom.toTypedArray())
    }

    suspend fun getStudentCheckInListInScope(): List<CheckInStudentInfo> {
        val (date, subject, classroom) = userSelectScope
        val seatCheckInInfoList =
            database.examDao().getSeatCheckInInfo(date, subject, classroom)
        // A null studentId, scheduleId or studentName throws, while a missing check-in flag
        // becomes an empty string; sorting is by string order, so id "10" comes before "9".
        return seatCheckInInfoList.map {
            val studentId = it.studentId!!
            val studentDownloadDirInfo = storage.getStudentDownloadDirInfo(false, studentId)
            val faceImage = studentDownloadDirInfo.component1()

            val scheduleId = it.scheduleId!!
            val studentName = it.studentName!!
            val flag = it.checkInFlag ?: ""
            CheckInStudentInfo(
                scheduleId,
                studentId,
                studentName,
                faceImage,
                flag
            )
        }.sortedBy { it.studentId }
    }

    suspend fun getCheckInNumbersInScope(): Pair<Int, Int> {
        val (date, subject, classroom) = userSelectScope
        val getSchedules = database.examDao().getSchedules(date, subject, classroom)
        return if (getSchedules.isNullOrEmpty()) {
            Pair(0, 0)
        } else {
            // First is the count of schedules with any check-in type, second the count of all
            // schedules in scope; e.g. 5 schedules with 3 checked in gives (3, 5).
            Pair(getSchedules.count { it.checkInType != null }, getSchedules.size)
        }
    }


    fun getCheckInConfirmDetailsInScope(): ClassRoomsCheckInDetail {
        val (date, subject, classroom) = userSelectScope
        val checkInConfirms =
            database.examDao().getCheckInConfirms(date, subject, classroom)
        // Detail is only available when every selected classroom has a confirmation row; e.g. 3
        // classrooms but 2 rows gives (false, null).
        if (checkInConfirms.isNullOrEmpty()) {
            return ClassRoomsCheckInDetail(false, null)
        }
        if (checkInConfirms.size != classroom.size) {
            return ClassRoomsCheckInDetail(false, null)
        }
        // 对多个教室的监考老师，其他信息是否相同
        var lastProctorInfoCombine: String = ""
        var proctorInfoNotEquals = false
        // Each row's proctor name, phone, confirm time, comment and supplement are concatenated
        // and compared with the first row's, so any difference returns (true, null) and no single
        // proctor is shown.
        for (checkInConfirm in checkInConfirms) {
            if (lastProctorInfoCombine.isEmpty()) {
                lastProctorInfoCombine =
                    with(checkInConfirm) { proctorName + proctorPhone + confirmTime + comment +supplementComment }
            } else {
                proctorInfoNotEquals = lastProctorInfoCombine != with(checkInConfirm) {
                    proctorName + proctorPhone + confirmTime + comment +supplementComment
                }
            }
            if (proctorInfoNotEquals) {
                return ClassRoomsCheckInDetail(true, null)
            }
        }

        val checkInConfirm = checkInConfirms[0]
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val sdf2 = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA)
        // confirmTime must be in yyyy-MM-dd HH:mm:ss form; it is re-rendered in the Chinese
        // year/month/day layout, and parse throws ParseException for any other form.
        val format = sdf2.format(sdf.parse(checkInConfirm.confirmTime))
        val proctorInfo = ProctorInfo(
            checkInConfirm.proctorName,
            checkInConfirm.proctorPhone,
            format,
            checkInConfirm.comment,
            checkInConfirm.supplementComment
        )
        return ClassRoomsCheckInDetail(true, proctorInfo)
    }

    /**
     * 判断所有班级签到确认状态
     */
    fun checkHasCheckInUnConfirmsInScope(): Boolean {
        val (date, subject, classroom) = userSelectScope
        val classRoomsHasStudentCheckIn =
            database.examDao().getClassRoomsHasStudentCheckIn(date, subject, classroom)
        // With no classroom holding a student check-in there is nothing to confirm, so the answer
        // is false.
        if (classRoomsHasStudentCheckIn.isEmpty()) {
            return false
        }
        val checkInConfirms = database.examDao().getCheckInConfirmsCount(
            date,
            subject,
            classRoomsHasStudentCheckIn.toTypedArray()
        )
        // True whenever the confirmation count differs from the number of classrooms with
        // check-ins; e.g. 3 such classrooms and 2 confirmations gives true.
        return checkInConfirms != classRoomsHasStudentCheckIn.size
    }

    fun submitCheckInConfirmInScope(name: String, phone: String, comment: String, supplement: String, coroutineScope: CoroutineScope) {
        val (date, subject, classroom) = userSelectScope
        // The string returned by the insert is passed on as the confirm time that selects which
        // rows get uploaded.
        database.examDao().insertCheckInConfirms(date, subject, classroom, name, phone, comment, supplement).let {
            sendCheckInConfirm(coroutineScope, it)
        }

    }

    private fun sendCheckInConfirm(
        coroutineScope: CoroutineScope,
        confirmTime: String
    ): Job {
        // Runs on Dispatchers.Default inside the caller's scope, and each unuploaded confirmation
        // becomes a child coroutine, so cancelling that scope also stops pending uploads.
        return coroutineScope.launch(Dispatchers.Default) {
            val readExamSummary = storage.readExamSummary()
            val unUpload = database.examDao().getCheckInConfirmsUnUpload(
                readExamSummary.examId,
                readExamSummary.schoolId,
                confirmTime
            )
            if (unUpload.isNotEmpty()) {
                for (schedule in unUpload) {
                    sendConfirmToServer(this, schedule)
                }
            }
        }
    }

    private fun sendConfirmToServer(
        coroutineScope: CoroutineScope,
        temp: CheckInConfirmInfo
    ): Job {
        return coroutineScope.launch {
            val uploader =
                CheckInConfirmItemUploader(
                    netServiceManager,
                    temp,
                    configurations
                )
            // Only a successful upload marks the row as uploaded; a failure is just logged and the
            // row stays unuploaded.
            if (uploader.upload()) {
                database.examDao().markCheckInConfirmUploaded(temp._id)
            } else {
                log("sync check in confirm err ")
            }
        }
    }

    suspend fun findSchedulesInScope(studentId: String): Schedules? {
        val (date, subject, classroom) = userSelectScope
        val schedules = database.examDao().getSchedules(date, subject, classroom, studentId)
        // When several schedules match, only the first is returned.
        return if (schedules.isNullOrEmpty()) {
            null
        } else {
            schedules[0]
        }
    }

    suspend fun genFaceIdentifySuccess(
        schedules: Schedules,
        cameraFacing: String,
        compareScore: String,
        checkInType: String, checkInFlag: String, photo: Bitmap
    ): FaceIdentifySuccess {
        // Exam student id, student row, seat, classroom id and subject id must all be present; any
        // null throws NullPointerException.
        val examStudentId = schedules.examStudentId!!
        val student =
            database.examDao().getStudentById(examStudentId)!!
        val selectedRoomId = schedules.id
        val studentDownloadDirInfo =
            storage.getStudentDownloadDirInfo(false, student.id)
        val faceImage = studentDownloadDirInfo.component1()

        return FaceIdentifySuccess(
            selectedRoomId,
            student.id,
            student.name,
            schedules.examStudentSeat!!,
            cameraFacing,
            compareScore,
            schedules.examClassRoomId!!,
            schedules.examSubjectId!!,
            checkInType,
            checkInFlag,
            faceImage,
            photo
        )
    }

    suspend fun submitCheckInData(data: FaceIdentifySuccess) {
        // Returns without doing anything when the schedule id no longer resolves.
        val schedules =
            database.examDao().getSchedules(data.scheduleId) ?: return

        saveCheckInRecord(schedules, data)

        // Read before checkInType is overwritten: a first check-in deletes the room's confirmation
        // so it has to be confirmed again, while a repeat check-in leaves it in place.
        val firstTimeCheckIn = schedules.checkInType == null
        schedules.checkInType = data.checkInType
        schedules.checkInFlag = data.checkInFlag
        database.examDao().updateSchedules(schedules)

        if (firstTimeCheckIn) {
            deleteCheckInConfirmRecord(schedules)
        }

        // The upload runs after the local writes, so a failed upload still leaves the record
        // stored and unmarked.
        sendRecentCheckInData(schedules.id)
    }

    private fun saveCheckInRecord(
        schedule: Schedules,
        data: FaceIdentifySuccess
    ) {
        val summary = storage.readExamSummary()
        val now = Date()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val timeStr: String = format.format(now)

        // The photo name joins exam id, exam student id and the current epoch millisecond, e.g.
        // pad_E1_S7_<millis>.jpg, which keeps repeat check-ins of one student apart.
        val photoName = "pad_${summary.examId}_${schedule.examStudentId}_${now.time}.jpg"
        val photoPath = checkInStorage.saveCheckInPhoto(schedule.id, data.photo, photoName)
        val checkInRecord =
            CheckInRecord(
                0,
                schedule.id,
                timeStr,
                photoName,
                photoPath,
                data.compareScore,
                data.cameraFacing
            )
        database.examDao().insertCheckInRecord(checkInRecord)
    }

    /**
     * Clears check-in type and flag so the schedule no longer counts as checked in, then removes
     * the room's confirmation as well.
     */
    fun deleteAllCheckInRecords(schedule: Schedules) {
        val examDao = database.examDao()
        examDao.deleteCheckInRecords(schedule.id)
        schedule.checkInType = null
        schedule.checkInFlag = null
        examDao.updateSchedules(schedule)

        deleteCheckInConfirmRecord(schedule)

    }

    private fun deleteCheckInConfirmRecord(schedule: Schedules) {
        // Confirmation rows are matched by begin date, end date, exam time and classroom, and a
        // null in any of these throws.
        database.examDao().deleteCheckInConfirmRecord(
            schedule.beginDate!!,
            schedule.endDate!!,
            schedule.examTime!!,
            schedule.examClassRoom!!
        )
    }

    suspend fun searchStudentInScope(
        studentId: String
    ): StudentSearchResult? {
        val foundSchedule =
            findSchedulesInScope(studentId)
        // Returns null both when the student has no schedule in the current scope and when the
        // student row is missing.
        if (foundSchedule == null) {
            return null
        } else {
            val student =
                database.examDao().getStudentById(studentId)
            return if (student != null) {
                val studentDownloadDirInfo =
                    storage.getStudentDownloadDirInfo(false, studentId)
                val faceImage = studentDownloadDirInfo.component1()
                val readExamSummary = storage.readExamSummary()
                val examSubject = foundSchedule.examSubject!!
                val beginDate = foundSchedule.beginDate!!
                val examTime = foundSchedule.examTime!!
                StudentSearchResult(
                    foundSchedule.id,
                    student.name,
                    studentId,
                    faceImage,
                    readExamSummary.examName,
                    beginDate,
                    readExamSummary.schoolName,
                    examSubject,
                    examTime,
                    foundSchedule.examClassRoomId!!,
                    foundSchedule.checkInType,
                    foundSchedule.checkInFlag
                )
            } else {
                null
            }
        }
    }

    // 学生人脸特征与抓拍特征比对，分数限定在 0..1
    suspend fun compareFaceFeaturesToCapture(studentId: String): Float {
        // 比较本地现场人脸
        val studentFace = PaFaceSDk.queryFaceById(studentId)
        // Prefers the feature already held in the SDK face library; otherwise it detects a face in
        // the downloaded reference image and uses that feature.
        if (studentFace != null) {
            val captureFeature = getCaptureFeature() ?: return 0F
            return getCompareScore(
                PaFaceSDk.compareFaceToFace(
                    studentFace.feature, captureFeature
                )
            )
        } else {
            val studentDownloadDirInfo =
                storage.getStudentDownloadDirInfo(false, studentId)
            val faceImage = studentDownloadDirInfo.component1()
            // Zero is returned when no face or feature is found, or when no capture feature has
            // been saved.
            val faceResult = PaFaceSDk.detectFace(faceImage) ?: return 0F
            val studentFeature =
                faceResult.feature ?: return 0F
            val captureFeature = getCaptureFeature() ?: return 0F
            val compareResult = PaFaceSDk.compareFaceToFace(captureFeature, studentFeature)
            return getCompareScore(compareResult)
        }
    }


    private fun getCompareScore(result: PaFaceCompareResult): Float {
        var score = 0F
        if (isOK(result)) {
            log("face compare score:${result.compareScore}")
            // Clamps the score to 0..1: 1.03 becomes 1, -0.2 becomes 0 and 0.87 is kept; a result
            // that fails isOK scores 0.
            score = when {
                result.compareScore > 1 -> 1F
                result.compareScore < 0 -> 0F
                else -> result.compareScore
            }
        }
        return score
    }

    internal suspend fun sendRecentCheckInData(schedulesId: String) {
        val summary = storage.readExamSummary()
        val list =
            database.examDao().findRecentUnUploadItem(schedulesId, summary.schoolId, summary.examId)
        if (list.isNullOrEmpty()) {
            return
        } else {
            // Only the first unuploaded record is sent; on success it is marked by schedule id
            // plus check-in time, and on failure it stays unmarked.
            val any = list[0]
            val uploader =
                ScheduleItemUploader(any, netServiceManager , configurations)

            if (uploader.upload()) {
                log("upload success")
                database.examDao().markCheckInRecordUploaded(any.scheduleId, any.checkInTime)
            }
        }
    }

    internal suspend fun addToFaceLibrary(students: Set<String>) {

        // The library is emptied first, so after this call it holds only those given students
        // whose feature file exists on disk.
        PaFaceSDk.clearFaceLibrary()

        //regionB
        val regionB = System.currentTimeMillis()

        // Suspends until every per-student copy has finished, so the SDK reads a complete folder.
        val deferredFeaTempDir = copyFeaturesToTempDirAsync(students)
        val tempDir = deferredFeaTempDir.await()

        log("copy Features to Temp Dir duration: ${System.currentTimeMillis() - regionB}")

        //regionA
        val regionA = System.currentTimeMillis()
        PaFaceSDk.addLocalFacesToLibrary(tempDir)
        log(
            "add local face  to library duration: ${System.currentTimeMillis() - regionA}" +
                    ", face number: ${PaFaceSDk.numOfFaceInLibrary()}"
        )
        //endregionA

        deleteFeaTmpDir()
    }

    /**
     * Runs in GlobalScope after a 1.5 second delay and deletes every fea_ folder under the data
     * root, each in its own child coroutine; the returned Job is not awaited.
     */
    private fun deleteFeaTmpDir(): Job =
        GlobalScope.launch(Dispatchers.Default) {
            delay(1500)
            val dirs = Storage.listDirectories(File(storage.studentDataRootDir)).filter {
                it.name.startsWith("fea_")
            }
            dirs.forEach {
                launch {
                    Storage.deleteDir(it.absolutePath)
                }
            }
        }


    // 子协程全部完成后 Deferred 才会完成
    private fun copyFeaturesToTempDirAsync(students: Set<String>): Deferred<String> =
        GlobalScope.async(Dispatchers.IO) {
            val tempFeaDir =
                File(storage.studentDataRootDir, "fea_" + System.currentTimeMillis())
            // The folder name uses the current epoch millisecond, so each call gets a fresh fea_
            // folder.
            tempFeaDir.mkdirs()
            students.iterator().forEach {
                launch {
                    val fea4Student = File(tempFeaDir, "$it.bin")
                    val fea4StudentTemp = File("${storage.studentDataDir}/$it", "feature")
                    // Students without a feature file are skipped, and an existing target file is
                    // overwritten.
                    if (fea4StudentTemp.exists()) {
                        fea4StudentTemp.copyTo(fea4Student, true)
                    }
                }
            }
            return@async tempFeaDir.absolutePath
        }


}
