/*
 * Runs ExamDataManagerV2, Repository, CombinedUploader and AppUpdater under Robolectric against an
 * ExamServer started on the port of the configured host URL. setUp starts the server, empties the
 * database and the student folders, and stores the access code, because that state outlives a
 * single test; tearDown stops the server. Most tests first fetch the schedule by access code and
 * parse it, then download students, check in, record violations or upload. They assert on the
 * local data and on what the server collected in its checkIns, violations and objects.
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.startExamServer
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.CombinedUploader
import com.pingan.ai.invigilation.viewmodel.StudentInfoViewModel
import com.pingan.mobilebase.BaseApp
import examserver.ExamServer
import java.io.File
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first generation's jobs (ExamDataManagerV2, NetDataSource, uploaders, AppUpdater) against the exam-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LegacyDataLayerTest {
    /**
     * Folder of the photo files the server serves; the download test compares a downloaded photo
     * byte for byte with one of them.
     */
    private val photos = File("stubs/examserver/data/photos")
    /**
     * A var because the failed-upload test stops this server and starts a new one, so tearDown
     * stops whichever server is current.
     */
    private lateinit var server: ExamServer

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        server = startServer()
        // the object's database and folders outlive one test's application
        getDb().clearAllTables()
        // listFiles gives null when rootDir does not exist yet, and the ?. call then skips the
        // clearing.
        ExamDataManagerV2.rootDir.listFiles()?.forEach { it.deleteRecursively() }
        AccessCodeSharedPrefs().code = ACCESS_CODE
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Takes the port from the configured host URL so the app's requests reach this server; setUp
     * uses it, and so does a test that restarts the server.
     */
    private fun startServer() = startExamServer(URI.create(Configurations.load(BaseApp.appContext).hostUrl).port)

    /** The schedule fetched by access code, saved and parsed as the download screen does. */
    private suspend fun fetchAndParse() {
        // result.result is null when the fetch fails, so the !! on the next line makes a failed
        // fetch fail the test there.
        val result = Repository().getExamStudentInfo(ACCESS_CODE)
        // false here and true in the incremental test keep the first download apart from the
        // update data.
        ExamDataManagerV2.saveSchedulesJsonFile(false, result.result!!)
        // join waits for parsing to finish, so the database and ExamInfoSharedPrefs are filled
        // before anything asserts on them.
        ExamDataManagerV2.parseSchedules(false).join()
    }

    /**
     * Runs a suspend block on Dispatchers.IO and blocks the calling thread for its result, so
     * plain tests can mix it with main-looper steps.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** The students' data download; its callbacks come on the main looper, run here on the test's thread. */
    private fun download(update: Boolean): Pair<Int, Int>? {
        // update chooses between the update's students (one in the incremental test) and those of
        // the first download (four).
        val downloader = io { ExamDataManagerV2.newStudentDataDownloader(ACCESS_CODE, update).await() }
        var done: Pair<Int, Int>? = null
        // The callback only records errors and total; it fires when the main looper is idled, not
        // inside start.
        downloader.downloadDoneCallBack = { errors, total -> done = errors to total }
        io { downloader.start().join() }
        // Robolectric's main looper holds posted callbacks until it is idled, and without this
        // step done would stay null.
        shadowOf(Looper.getMainLooper()).idle()
        // null means the downloader never reported that it was done.
        return done
    }

    /**
     * Checks in the schedule with the given id using a flat grey 32x32 bitmap and fixed string
     * arguments, and returns the awaited result, which the upload tests pass on as the schedule.
     */
    private suspend fun checkIn(id: String) = ExamDataManagerV2.updateSchedulesCheckInAsync(
        ExamDataManagerV2.getSchedulesAsync(id).await()!!,
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }, "1", "1", "0", "0.95"
    ).await()

    @Test
    fun fetchesTheScheduleByAccessCodeAndParsesItIntoTheDatabase() = runBlocking(Dispatchers.IO) {
        fetchAndParse()
        // Keyed by id so that single schedules can be looked up below.
        val schedules = ExamDataManagerV2.getAlltSchedules().await().associateBy { it.id }
        // Five schedules for four students: one student sits two exams, which is why
        // numberOfStudents is 4 below.
        assertEquals(setOf("S1", "S2", "S3", "S4", "S5"), schedules.keys)
        schedules.getValue("S1").run {
            assertEquals(listOf("2026-12-17", "2026-12-17", "am", "09:00~11:00", "语文", "101", "2026001", "01"),
                listOf(beginDate, endDate, amOrPm, examTime, examSubject, examClassRoom, examStudentId, examStudentSeat))
        }
        assertEquals("pm", schedules.getValue("S5").amOrPm)
        assertEquals("张一", ExamDataManagerV2.getStudentNameAsync("2026001").await())
        ExamInfoSharedPrefs(false).summary.run {
            assertEquals(listOf("SCH01", "E2026", "第一中学", "期末考试", "1765900000000"), listOf(schoolId, examId, schoolName, examName, serverTimeTamp))
            assertEquals(4, numberOfStudents)
            assertEquals(setOf("语文", "数学"), examSubjects)
        }
        // Parsing alone creates each student's folder under studentsDir, before any photo is
        // downloaded.
        assertTrue(File(ExamDataManagerV2.studentsDir, "2026004").isDirectory)
    }

    @Test
    fun downloadsTheStudentsPhotosAndFeatures() {
        io { fetchAndParse() }
        // The pair is errors to total: no failures out of 4 students.
        assertEquals(0 to 4, download(false))
        val student = File(ExamDataManagerV2.studentsDir, "2026002")
        assertTrue(File(student, "photo").readBytes().contentEquals(File(photos, "p2026002.png").readBytes()))
        // The feature file holds 256 values of four bytes each.
        assertEquals(256 * 4L, File(student, "feature").length())
        // nothing left to fetch: done at once
        assertEquals(0 to 4, download(false))
    }

    @Test
    fun incrementalUpdateAddsAndDeletesSchedulesAndKeepsCheckIns() {
        io { fetchAndParse() }
        download(false)
        io {
            // S1 is checked in before the update, so the merge can be seen keeping its
            // checkInFlag.
            checkIn("S1")
            // getIncrementUpdateInfo fetches the incremental schedule; parseSchedules(true) parses
            // it into the update side that ExamInfoSharedPrefs(true) reads next.
            StudentInfoViewModel().getIncrementUpdateInfo().join()
            ExamDataManagerV2.parseSchedules(true).join()
        }
        // The update lists S3 for deletion.
        assertEquals("S3", ExamInfoSharedPrefs(true).summary.deletedList)
        // Only the update's one new student is downloaded.
        assertEquals(0 to 1, download(true))
        // Merges the parsed update into the data read by getAlltSchedules and by
        // ExamInfoSharedPrefs(false).
        io { ExamDataManagerV2.syncIncrementalUpdateData().join() }

        val schedules = io { ExamDataManagerV2.getAlltSchedules().await() }.associateBy { it.id }
        // S3 is gone through the deleted list and S6 is added.
        assertEquals(setOf("S1", "S2", "S4", "S5", "S6"), schedules.keys)
        // The check-in made before the update survives the merge.
        assertEquals("1", schedules.getValue("S1").checkInFlag)
        assertTrue(File(ExamDataManagerV2.studentsDir, "2026005/photo").exists())
        ExamInfoSharedPrefs(false).summary.run {
            // The live summary takes the update's server time, which is then sent as the device's
            // current version below.
            assertEquals("1765990000000", serverTimeTamp)
            assertEquals(4, numberOfStudents)
        }
        // the device is up to date now: the server has nothing newer
        assertEquals("no update", Repository().getIncrementalUpdateInfo(ACCESS_CODE, "1765990000000").error?.message)
    }

    @Test
    fun syncsTheIndisciplineRulesThenAddsAndUploadsARecord() = runBlocking(Dispatchers.IO) {
        fetchAndParse()
        // Fetches the rule template for the access code; rules are grouped by type, and one is
        // looked up by type and name next.
        ExamDataManagerV2.syncIndisciplineTemplate(ACCESS_CODE).join()
        assertEquals(listOf("考试纪律", "身份核验"), ExamDataManagerV2.getIndisciplineType().await())
        val rule = ExamDataManagerV2.getIndisciplineTemplateAsync("考试纪律", "交头接耳").await()!!

        // Records a violation for S2 with the chosen rule's id and a note.
        ExamDataManagerV2.addScheduleIndiscipline("S2", rule.id, "回头").join()
        // Sends only the record just inserted, so the server then holds exactly one violation.
        ExamDataManagerV2.uploadLastInsertIndisciplineRecord().join()
        assertEquals("S2", server.violations.single().get("stu_id").asString)
        // 2 is the id the server gave the rule chosen above.
        assertEquals(2, server.violations.single().get("rule_id").asInt)
        // Once uploaded, the record is no longer pending.
        assertTrue(ExamDataManagerV2.getAllNeedUploadIndisciplineRecordAsync().await().isEmpty())
    }

    @Test
    fun uploadsACheckInRightAway() = runBlocking(Dispatchers.IO) {
        fetchAndParse()
        val schedule = checkIn("S4")
        // true means the check-in went through.
        assertTrue(ExamDataManagerV2.uploadRealTimeAsync(schedule).await())
        val record = server.checkIns.single()
        assertEquals("2026004", record.get("person_id").asString)
        // The record's photo field is the key of an object the server stored, so the capture was
        // uploaded as well.
        assertTrue(server.objects.containsKey(record.get("checkin_photo").asString))
        // 1 marks the schedule's check-in as uploaded.
        assertEquals(1, ExamDataManagerV2.getSchedulesAsync("S4").await()!!.checkInUploadState)
        // an uploaded check-in is not sent again
        assertFalse(ExamDataManagerV2.uploadRealTimeAsync(ExamDataManagerV2.getSchedulesAsync("S4").await()!!).await())
    }

    @Test
    fun checksForANewVersionAndDownloadsTheApk() = runBlocking(Dispatchers.IO) {
        // The !! fails the test if no newer version is reported.
        val info = AppUpdater.checkHasNewVersionAsync().await()!!
        assertEquals("1.1.0", info.name)
        assertTrue(info.canUpdate())
        var path: String? = null
        val progress = mutableListOf<Int>()
        // downloadNewVersion reports progress values and finally the path of the saved file.
        AppUpdater.downloadNewVersion(info, { progress.add(it) }, { path = it }).join()
        assertTrue(File(path!!).readBytes().contentEquals(File("stubs/examserver/data/upgrade/invigilation.apk").readBytes()))
        assertEquals(100, progress.last())
        // A finished download records appUpdateTime in the summary.
        assertTrue(ExamInfoSharedPrefs(false).summary.appUpdateTime.isNotEmpty())
    }

    @Test
    fun aFailedCheckInUploadStaysPendingForTheCombinedUpload() {
        io { fetchAndParse() }
        // With the server down, the real-time upload fails, and both the check-in and the
        // violation recorded next stay pending.
        server.stop()
        io {
            val schedule = checkIn("S2")
            assertFalse(ExamDataManagerV2.uploadRealTimeAsync(schedule).await())
            // Rule id 1 with an empty note.
            ExamDataManagerV2.addScheduleIndiscipline("S2", 1, "").join()
        }
        // A new server on the same port, kept in server so tearDown stops it.
        server = startServer()
        // buildAsync gathers the pending items, here the check-in and the violation.
        val uploader = io { CombinedUploader.buildAsync().await() }
        var done: Pair<Int, Int>? = null
        uploader.doneCallback = { errors, total -> done = errors to total }
        // done is set by the time start returns, with no looper idling, so this callback does not
        // wait for the main looper.
        io { uploader.start().join() }
        // Both pending items are sent without an error.
        assertEquals(0 to 2, done)
        assertEquals("2026002", server.checkIns.single().get("person_id").asString)
        assertEquals("S2", server.violations.single().get("stu_id").asString)
        // The check-in is no longer pending once the combined upload has sent it.
        assertTrue(io { ExamDataManagerV2.getAllNeedUploadScheduleItemsAsync().await() }.isEmpty())
    }

    @Test
    fun scheduleReaderSkipsUnknownKeysAndCollectsDeletionsAndTheSchool() {
        val json = File(BaseApp.appContext.cacheDir, "s.json")
        // The reader must skip keys it does not know (open, version, the extra n fields) while it
        // collects the deleted_list ids and the school id from kdh.
        json.writeText("""{"code":0,"exam_id":"E1","open":true,"data":{"version":{"n":2},"student_list":[{"2026-12-18_2026-12-19":[
            {"14:00~16:30 物理":[{"201":[{"stu_id":"X1","ksh":"K1","xm":"甲","obs_key":"f","obs_key_pre":"p","kdh":"SCH9",
            "kdmc":"乙校","kch":"201","zw":"05","kmh":"WL","kmmc":"物理","exam_id":"E1","rq":"2026-12-18 14:00:00"}]}]}]}],
            "deleted_list":[{"stu_id":"A","n":1},{"stu_id":"B"}]}}""")
        val parsed = mutableListOf<Pair<String, String>>()
        // The callback gets each schedule with its student; the JSON holds a single record.
        val map = ExamDataManagerV2.parseExamSchedules(json) { schedule, student -> parsed.add(schedule.id to student.id) }
        assertEquals(listOf("X1" to "K1"), parsed)
        // Top-level scalars come back as strings, deleted_list ids are joined with commas, and
        // school_id is taken from the student record's kdh.
        assertEquals(mapOf("code" to "0", "exam_id" to "E1", "open" to "true", "deleted_list" to "A,B", "school_id" to "SCH9"), map)

        // the same walk in ExamScheduleReader
        val students = mutableListOf<String>()
        // Starts empty; the reader fills it with the deleted ids.
        val deleted = Ref.ObjectRef<String>().apply { element = "" }
        JsonReader(json.reader()).use {
            // The callback gets the path of nested keys (dates, time and subject, room) and that
            // room's students; the other ObjectRef and the map are not checked here.
            it.parseObject(ExamScheduleReader(it, Ref.ObjectRef<String>(), { path, list -> list.forEach { s -> students.add("$path/${s.info.ksh}") } }, deleted, mutableMapOf()))
        }
        assertEquals(listOf("2026-12-18_2026-12-19/14:00~16:30 物理/201/K1"), students)
        assertEquals("A,B", deleted.element)
    }

    @Test
    fun anUnknownAccessCodeGivesTheServersMessage() {
        // For an unknown code, result is null and error carries the server's message.
        val result = Repository().getExamStudentInfo("NOSUCHCODE")
        assertNull(result.result)
        assertEquals("access code not valid", result.error?.message)
    }
}
