package com.pingan.ai.invigilation.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.face.detector.FaceManager
import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.Repository
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.getDb
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ScenarioSharedPrefs
import com.pingan.ai.invigilation.ui.dialog.CheckInDetailDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.ui.widget.SlideRelativeLayout
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.addSpecificFaceFeatureToLibraryEx
import com.pingan.mobilebase.BaseApp
import com.pingan.mobilebase.video.camera.ui.OldCameraTextureView
import examserver.ExamServer
import java.io.File
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pingan.ai.paverify.vertify.StandInFaceEngine

/** The licence check as the app runs it: refused; the engine is then started behind it with the SDK's own calls. */
fun startEngineBehindTheRefusedLicence(host: Activity) {
    var outcome: Boolean? = null
    PaFaceSDk.auth(host) { granted, _ -> outcome = granted }
    awaitMain { outcome != null }
    assertFalse(outcome!!)
    FaceManager.getInstance().init(host.application)
    FaceManager.getInstance().initEngine(host.application)
}

fun photo(id: String) = File("stubs/examserver/data/photos/p$id.png")

/** The old check-in screens on an exam downloaded from the exam-server stand-in through the legacy data layer. */
@RunWith(RobolectricTestRunner::class)
class LegacyCheckInScreensTest {
    private lateinit var server: ExamServer
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    @Before
    fun downloadTheExam() = runBlocking(Dispatchers.IO) {
        server = ExamServer(File("stubs/examserver/data")).start(URI.create(Configurations.load(BaseApp.appContext).hostUrl).port)
        getDb().clearAllTables()
        ExamDataManagerV2.rootDir.listFiles()?.forEach { it.deleteRecursively() }
        AccessCodeSharedPrefs().code = ACCESS_CODE
        ExamDataManagerV2.saveSchedulesJsonFile(false, Repository().getExamStudentInfo(ACCESS_CODE).result!!)
        ExamDataManagerV2.parseSchedules(false).join()
        ExamDataManagerV2.newStudentDataDownloader(ACCESS_CODE, false).await().start().join()
        // exam day: the stand-in's exam is moved to today
        val dao = getDb().examDao()
        dao.getSchedules().forEach { dao.updateSchedules(it.apply { beginDate = today; endDate = today }) }
    }

    @After
    fun stopServer() = server.stop()


    private fun RecyclerView.tapRow(text: String) {
        awaitMain { (0 until childCount).any { (getChildAt(it).findViewById<TextView>(R.id.tvText) ?: getChildAt(it) as TextView).text == text } }
        (0 until childCount).map { getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tvText) ?: it as TextView).text == text }.tap()
    }

    private fun classroomIntent(activity: Class<*>) = Intent(BaseApp.appContext, activity).apply {
        ScenarioHelper.putIntentExtra(this, today, "语文", arrayOf("101"))
    }

    private fun libraryIds() = listOf("2026001", "2026002", "2026003", "2026004").filter { PaFaceSDk.queryFaceById(it) != null }

    @Test
    fun scenarioChoiceIsStoredAndShown() {
        val activity = Robolectric.buildActivity(ScenarioChooseActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.scenarioChannel).tap()
        assertEquals("scenario_channel", ScenarioSharedPrefs().getChosenScenario())
        assertEquals(5f, activity.findViewById<CardView>(R.id.scenarioChannel).cardElevation)
        // the hanging scenario is not open: nothing is stored
        activity.findViewById<View>(R.id.scenarioHang).tap()
        assertEquals("scenario_channel", ScenarioSharedPrefs().getChosenScenario())
        activity.findViewById<View>(R.id.scenarioClassRoom).tap()
        assertEquals("scenario_classroom", ScenarioSharedPrefs().getChosenScenario())
        assertEquals(0f, activity.findViewById<CardView>(R.id.scenarioChannel).cardElevation)
    }

    @Test
    fun classroomAndSubjectChoiceLoadsTheClassroomsFacesAndStartsRecognition() {
        val activity = Robolectric.buildActivity(ClassRoomAndSubjectChooseActivity::class.java).setup().get()
        startEngineBehindTheRefusedLicence(activity)
        // a classroom chosen, then its subject tapped off: no classroom is left to start with
        activity.findViewById<RecyclerView>(R.id.subjectList).tapRow("语文")
        activity.findViewById<RecyclerView>(R.id.classRoomList).tapRow("102")
        activity.findViewById<RecyclerView>(R.id.subjectList).tapRow("语文")
        activity.findViewById<SlideRelativeLayout>(R.id.btnSlideToStart).onSlidingDoneAction!!()
        assertEquals("请选择考场", lastToast())
        activity.findViewById<RecyclerView>(R.id.subjectList).tapRow("语文")
        activity.findViewById<RecyclerView>(R.id.classRoomList).tapRow("102")
        assertEquals("102", activity.findViewById<TextView>(R.id.classRoomChoose).text.toString())
        activity.findViewById<SlideRelativeLayout>(R.id.btnSlideToStart).onSlidingDoneAction!!()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FaceRecognizeActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("语文", "102"), ScenarioHelper.parseIntent(started).getClassRoomInfoTriple().run { listOf(second, third.single()) })
        // 2026004's photo holds no face: the stand-in has no feature for it
        assertEquals(listOf("2026003"), libraryIds())
    }

    @Test
    fun afternoonChoiceLoadsTheAfternoonsFacesAndStartsRecognition() {
        val activity = Robolectric.buildActivity(ForenoonAfternoonChooseActivity::class.java).setup().get()
        startEngineBehindTheRefusedLicence(activity)
        assertEquals("第一中学", activity.findViewById<TextView>(R.id.tvSchool).text.toString())
        activity.findViewById<View>(R.id.afternoonContainer).tap()
        assertEquals("下午", activity.findViewById<TextView>(R.id.timeChosen).text.toString())
        activity.findViewById<SlideRelativeLayout>(R.id.btnSlideToStart).onSlidingDoneAction!!()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Pair(today, "pm"), ScenarioHelper.parseIntent(shadowOf(activity).nextStartedActivity).getAmPmInfoPair())
        assertEquals(listOf("2026001"), libraryIds())
    }

    @Test
    fun aStudentsFaceInTheCameraIsRecognisedAndTheCheckInUploaded() {
        val controller = Robolectric.buildActivity(ScenarioChooseActivity::class.java).setup()
        startEngineBehindTheRefusedLicence(controller.get())
        runBlocking { addSpecificFaceFeatureToLibraryEx(setOf("2026001", "2026002")).join() }
        val activity = Robolectric.buildActivity(FaceRecognizeActivity::class.java, classroomIntent(FaceRecognizeActivity::class.java)).setup().get()
        // the licence refused, detection is started behind it
        PaFaceSDk.startFrameDetect()
        PaFaceSDk.startOffer()
        val camera = activity.findViewById<OldCameraTextureView>(R.id.cameraView)
        fun show(frame: ByteArray, condition: () -> Boolean) = awaitMain {
            camera.frameDataCallback!!.onFrameData(frame, 48, 48)
            // a second: a failed dialog (1.5 s) stays for one check, then goes and detection restarts
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            condition()
        }
        // the engine's liveness check is off: the screen's liveness switch too
        activity.findViewById<View>(R.id.vLivenessSwitchContainer).tap()
        // someone who is no student (half dark, half bright): not recognised, on to the manual check with the capture
        val stranger = ByteArray(48 * 72) { if (it >= 48 * 48) 128.toByte() else if (it % 48 < 24) 30 else 220.toByte() }
        show(stranger) { ShadowDialog.getLatestDialog() is FaceRecognizeFailedDialog }
        assertNotNull(ExamDataManagerV2.tmpPhotoFeaCacheForManually)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnManually).performClick()
        assertEquals(FaceRecognizeManually::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        show(StandInFaceEngine.nv21OfImage(photo("2026002").readBytes())) { ShadowDialog.getLatestDialog() is FaceRecognizeSuccessDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("李二", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("座位号：02", dialog.findViewById<TextView>(R.id.tvSeatNo).text.toString())
        dialog.findViewById<View>(R.id.btnGranted).tap()
        // recorded, then uploaded in real time
        val schedule = { runBlocking { ExamDataManagerV2.getSchedulesAsync("S2").await()!! } }
        awaitMain { schedule().checkInUploadState == 1 }
        assertEquals("2026002", server.checkIns.single().get("person_id").asString)
        assertEquals(listOf("1", "1"), listOf(schedule().checkInType, schedule().checkInFlag))
        awaitMain { activity.findViewById<TextView>(R.id.tvSeatInfo).text.toString() == "1/2" }
        PaFaceSDk.stopFrameDetect()
    }

    @Test
    fun manualCheckComparesTheDownloadedPhotoWithTheCaptureAndChecksIn() {
        val host = Robolectric.buildActivity(ScenarioChooseActivity::class.java).setup().get()
        startEngineBehindTheRefusedLicence(host)
        // the capture that face recognition leaves for the manual check
        val capture = PaFaceSDk.detectFace(photo("2026003").path)!!
        ExamDataManagerV2.tmpPhotoFeaCacheForManually = Pair(BitmapFactory.decodeFile(photo("2026003").path), capture.feature)
        val activity = Robolectric.buildActivity(FaceRecognizeManually::class.java,
            Intent(host, FaceRecognizeManually::class.java).apply { ScenarioHelper.putIntentExtra(this, today, "语文", arrayOf("102")) }).setup().get()
        activity.findViewById<EditText>(R.id.edSearchWords).setText("2026003")
        activity.findViewById<View>(R.id.btnSearch).performClick()
        awaitMain { activity.findViewById<View>(R.id.vStudentInfo).visibility == View.VISIBLE && activity.findViewById<TextView>(R.id.tvName).text.isNotEmpty() }
        assertEquals("王三", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("通过(相似度 100 %)", activity.findViewById<TextView>(R.id.tvCompareScore).text.toString())
        activity.findViewById<View>(R.id.btnGrantToEnter).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        awaitMain { activity.isFinishing && server.checkIns.isNotEmpty() }
        assertEquals("2026003", server.checkIns.single().get("person_id").asString)
        val schedule = runBlocking { ExamDataManagerV2.getSchedulesAsync("S3").await()!! }
        assertEquals(listOf("2", "2", "-1"), listOf(schedule.checkInType, schedule.checkInFlag, schedule.checkInCameraId))
    }

    @Test
    fun seatTableCountsTheCheckInsAndOpensASeatsDetail() {
        runBlocking {
            val schedule = ExamDataManagerV2.getSchedulesAsync("S1").await()!!
            ExamDataManagerV2.updateSchedulesCheckInAsync(schedule, BitmapFactory.decodeFile(photo("2026001").path), "1", "1", "0", "0.97").await()
        }
        val activity = Robolectric.buildActivity(SeatCheckingActivity::class.java, classroomIntent(SeatCheckingActivity::class.java)).setup().get()
        awaitMain { activity.findViewById<TextView>(R.id.tvTotal).text.toString() == "2" }
        assertEquals(listOf("1", "1"), listOf(R.id.tvAttend, R.id.tvAbsent).map { activity.findViewById<TextView>(it).text.toString() })
        val seats = activity.findViewById<RecyclerView>(R.id.seatTable)
        awaitMain { seats.childCount == 2 }
        val first = seats.getChildAt(0)
        assertEquals("2026001", first.findViewById<TextView>(R.id.tvExam).text.toString())
        assertEquals(View.INVISIBLE, first.findViewById<View>(R.id.isValidated).visibility)
        assertEquals(View.VISIBLE, seats.getChildAt(1).findViewById<View>(R.id.isValidated).visibility)
        // the seat's detail: an indiscipline recorded and uploaded, then marked on the seat
        runBlocking { ExamDataManagerV2.syncIndisciplineTemplate(ACCESS_CODE).join() }
        first.tap()
        val detail = ShadowDialog.getLatestDialog() as CheckInDetailDialog
        detail.findViewById<RecyclerView>(R.id.rvTypeSelect).tapRow("考试纪律")
        detail.findViewById<RecyclerView>(R.id.rvIndisciplineItem).tapRow("交头接耳")
        detail.findViewById<View>(R.id.btnSubmit).tap()
        awaitMain { server.violations.isNotEmpty() }
        assertEquals(listOf("S1", "2"), server.violations.single().run { listOf(get("stu_id").asString, get("rule_id").asString) })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        awaitMain { seats.getChildAt(0).findViewById<View>(R.id.indicateIndiscipline).visibility == View.VISIBLE }
    }
}
