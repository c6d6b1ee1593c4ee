/*
 * Runs the check-in screens of the started app through CheckInBench, which has downloaded an exam
 * moved to today, with one subject running now and another two hours later. Each test starts from
 * the home screen, taps views, feeds camera frames, and waits with awaitMain for the UI or for the
 * check-ins and confirmations the server received. One test shows that the slide to start is
 * refused while the SDK is not initialised. The others start the engine with startBehindTheLicence
 * and reach face check-in, then cover recognition, manual verification, the seat table, proctor
 * confirmation and the per-student search.
 */
package com.pingan.ai.invigilation.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.Camera
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.dialog.ProctorDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Text of the latest toast's TextView, or an empty string when there is none, so it can be
 * compared inside awaitMain.
 */
fun lastToast(): String = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ""

/**
 * Returns the row view at position, waiting until the RecyclerView has bound a view holder for it.
 */
fun RecyclerView.row(position: Int): View {
    // Each poll advances the main looper by 16 ms, so pending layout runs between checks.
    awaitMain { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The check-in jobs from the home screen of the started program, with today's exam downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h400dp")
class CheckInJobsTest {
    /**
     * JUnit makes a new instance per test, so every test gets its own bench with its own server
     * and downloaded exam.
     */
    private val bench = CheckInBench()

    /**
     * Stops frame detection and the face engine if they were started, clears the camera info and
     * stops the server.
     */
    @After
    fun tearDown() = bench.close()

    @Test
    fun chooseTodaysSubjectAndClassroomsThenTheSlideIsRefusedWhileTheLicenceIsRefused() {
        bench.openClassroomSelection()
        val subjects = bench.view<RecyclerView>(R.id.subjectList)
        // Today's two subjects from the downloaded exam.
        awaitMain(30_000) { subjects.adapter!!.itemCount == 2 }
        // 数学 starts two hours from now: choosing it shows the warning
        subjects.row(1).tap()
        // The warning shows in the tapped row.
        awaitMain { subjects.row(1).findViewById<View>(R.id.warnContainer).visibility == View.VISIBLE }
        // Choosing the running subject shows its normal info and lists its two classrooms.
        subjects.row(0).tap()
        awaitMain { subjects.row(0).findViewById<View>(R.id.tv_NormalSubjectInfo).visibility == View.VISIBLE }
        val rooms = bench.view<RecyclerView>(R.id.classRoomList)
        awaitMain { rooms.adapter!!.itemCount == 2 }
        // Counts the rows whose selection indicator is visible.
        fun selected() = (0..1).count { rooms.row(it).findViewById<View>(R.id.ivSelectIndicator).visibility == View.VISIBLE }
        bench.view<View>(R.id.btn_SelectAll).tap()
        awaitMain { selected() == 2 }
        bench.view<View>(R.id.btn_Reset).tap()
        awaitMain { selected() == 0 }
        // One selected room is enough to try to start.
        rooms.row(1).tap()
        awaitMain { selected() == 1 }
        // Without the licence, the slide is answered with the SDK-not-initialised toast and the
        // selection screen stays.
        bench.slide(bench.view(R.id.btnSlideToStart))
        awaitMain { lastToast() == "SDK 未初始化" }
        assertEquals(R.id.classroomAndSubjectSelectFragment, bench.nav.currentDestination?.id)
    }

    @Test
    fun faceCheckInByCameraBehindTheLicence() {
        bench.openClassroomSelection()
        // Starts the engine, loads the running subject's students of both rooms, and opens face
        // check-in with the camera running.
        bench.startBehindTheLicence()
        val counter = bench.view<TextView>(R.id.tv_CheckInNumbers)
        // The counter reads checked-in over total: none of the four yet.
        awaitMain { counter.text == "0/4" }
        // A frame of the student's own photo is recognised.
        bench.showToCamera(bench.photo("2026001"))
        val success = bench.dialog<FaceRecognizeSuccessDialog>()
        assertEquals("张一", success.findViewById<TextView>(R.id.tvName).text.toString())
        // Granting entry stores the check-in and uploads it.
        success.findViewById<View>(R.id.btnGranted).tap()
        // checked-in / total, the check-in record with its capture uploaded to the exam server
        awaitMain { counter.text == "1/4" }
        awaitMain { bench.server.checkIns.size == 1 }
        val record = bench.server.checkIns[0]
        // A camera check-in sends type 1; manual verification in the next test sends 2.
        assertEquals("1", record.get("checkin_type").asString)
        assertTrue(bench.server.objects.containsKey(record.get("checkin_photo").asString))
        // the other camera
        bench.view<View>(R.id.btn_SwitchCamera).tap()
        // Face check-in began on the back camera, so switching opens the front one.
        awaitMain { ShadowCamera.getLastOpenedCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT }
        // leaving with a checked-in classroom not confirmed asks first; confirming goes to the seat table
        bench.view<View>(R.id.btn_Close).tap()
        val ask = bench.dialog<CommonDataTipDialog>()
        // The ask dialog is the one about check-ins that are not yet confirmed.
        assertEquals("签到信息未确认", ask.findViewById<TextView>(R.id.title).text.toString())
        ask.findViewById<View>(R.id.btnConfirm).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.checkInDetailFragment }
    }

    @Test
    fun manualVerificationComparesTheCaptureAndGrantsEntry() {
        bench.openClassroomSelection()
        bench.startBehindTheLicence()
        // a wrong person: the success dialog's "wrong" leads to manual verification
        bench.showToCamera(bench.photo("2026002"))
        bench.dialog<FaceRecognizeSuccessDialog>().findViewById<View>(R.id.btnWrong).tap()
        // The manual verification screen.
        awaitMain { bench.nav.currentDestination?.id == R.id.manuallyCheckFragment }
        // Searching by student id shows the grant button once the student is found.
        bench.view<EditText>(R.id.edSearchWords).setText("2026002")
        bench.view<View>(R.id.btn_Search).tap()
        awaitMain { bench.view<View>(R.id.btnGrantToEnter).visibility == View.VISIBLE }
        assertEquals("李二", bench.view<TextView>(R.id.tv_Name).text.toString())
        bench.view<View>(R.id.btnGrantToEnter).tap()
        // Confirming the grant returns to face check-in and uploads a type-2 check-in for that
        // student.
        bench.dialog<CommonDataTipDialog>().findViewById<View>(R.id.btnConfirm).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.facialIdentifyFragment }
        awaitMain { bench.server.checkIns.size == 1 }
        assertEquals("2", bench.server.checkIns[0].get("checkin_type").asString)
        assertEquals("2026002", bench.server.checkIns[0].get("person_id").asString)
        awaitMain { bench.view<TextView>(R.id.tv_CheckInNumbers).text == "1/4" }
        // a face like no student's fails: the failure dialog leads to manual verification
        bench.startCamera()
        // The checkerboard is a face to the engine, but it matches no student.
        bench.showToCamera(bench.unknownFace())
        bench.dialog<FaceRecognizeFailedDialog>().findViewById<View>(R.id.btnManually).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.manuallyCheckFragment }
        // back pressed twice before anyone is searched: one return to the camera screen, with no crash
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions are collected instead of ending the run, so the assertion below can
        // report them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        repeat(2) { bench.activity.onBackPressedDispatcher.onBackPressed() }
        // Runs 300 ms of main-looper work so both presses are handled before the check.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        awaitMain { bench.nav.currentDestination?.id == R.id.facialIdentifyFragment }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun seatTableWithProctorConfirmationAndStudentSearch() {
        bench.openClassroomSelection()
        bench.startBehindTheLicence()
        bench.showToCamera(bench.photo("2026001"))
        bench.dialog<FaceRecognizeSuccessDialog>().findViewById<View>(R.id.btnGranted).tap()
        // One student is checked in before the seat table opens.
        awaitMain { bench.server.checkIns.size == 1 }
        bench.view<View>(R.id.btn_ViewCheckInDetail).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.checkInDetailFragment }
        // Checked in, total, absent.
        assertCounts("1", "4", "3")
        val seats = bench.view<RecyclerView>(R.id.rv_SeatTable)
        awaitMain { seats.adapter!!.itemCount == 4 }
        // The isValidated view is hidden on row 0, the checked-in seat, and shown on row 1, which
        // is not checked in.
        assertEquals(View.INVISIBLE, seats.row(0).findViewById<View>(R.id.isValidated).visibility)
        assertEquals(View.VISIBLE, seats.row(1).findViewById<View>(R.id.isValidated).visibility)
        // the proctor confirms both classrooms: stored and uploaded
        bench.view<View>(R.id.btn_CheckStatusAction).tap()
        val proctor = bench.dialog<ProctorDialog>()
        proctor.findViewById<EditText>(R.id.ed_Name).setText("王老师")
        proctor.findViewById<EditText>(R.id.ed_Phone).setText("13800138000")
        proctor.findViewById<View>(R.id.btn_SelectDataOk).tap()
        // Confirming stores one record per classroom and uploads them, two in all.
        proctor.findViewById<View>(R.id.btn_Confirm).tap()
        awaitMain { bench.view<TextView>(R.id.tv_CheckStatus).text == "签到数据已确认" }
        awaitMain { bench.server.confirmations.size == 2 }
        assertEquals("王老师", bench.server.confirmations[0].get("proctor_name").asString)
        // 修改 replaces each room's confirmation, also while the exam server can't be reached: the failed upload is only logged
        val crashes = mutableListOf<Throwable>()
        // Collects uncaught exceptions to show that the failed upload while the server is down
        // causes no crash.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        for (name in listOf("李老师", "赵老师")) {
            // The second change runs with the server stopped.
            if (name == "赵老师") bench.server.stop()
            bench.view<View>(R.id.btn_CheckStatusAction).tap()
            bench.dialog<ProctorDialog>().findViewById<EditText>(R.id.ed_Name).setText(name)
            bench.dialog<ProctorDialog>().findViewById<View>(R.id.btn_Confirm).tap()
            // The shown proctor name changes even when the upload fails.
            awaitMain { bench.view<TextView>(R.id.tv_TeacherCommentName).text == "监考员信息：$name (13800138000)" }
        }
        // Starts the server again on the configured port for the uploads that follow.
        bench.server.start(URI.create(Configurations.load(bench.app).hostUrl).port)
        // a seat not checked in: take a photo with the system camera, then submit
        seats.row(1).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.studentCheckInStateSearchFragment }
        val action = bench.view<TextView>(R.id.btn_Action)
        awaitMain { action.text == "开始识别" }
        // Registers an activity for the image-capture intent, so the app's request to start the
        // system camera resolves.
        shadowOf(bench.app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        action.tap()
        // Waits until the app has started the camera for a result.
        awaitMain { shadowOf(bench.activity).peekNextStartedActivityForResult() != null }
        val shot = shadowOf(bench.activity).nextStartedActivityForResult
        // the camera app writes its picture where it was asked to
        val pictures = bench.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // single() requires exactly one file named JPEG_ in the app's pictures folder; a student's
        // photo is written into it.
        pictures.listFiles()!!.single { it.name.startsWith("JPEG_") }.writeBytes(bench.photo("2026002").readBytes())
        // Delivers RESULT_OK to the app, which then offers to submit the result.
        shadowOf(bench.activity).receiveResult(shot.intent, Activity.RESULT_OK, null)
        awaitMain { action.text == "提交核验结果" }
        action.tap()
        bench.dialog<CommonDataTipDialog>().findViewById<View>(R.id.btnConfirm).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.checkInDetailFragment }
        // Two checked in now, two absent.
        assertCounts("2", "4", "2")
        awaitMain { bench.server.checkIns.size == 2 }
        // a checked-in seat: delete the student's check-in records
        seats.let { bench.view<RecyclerView>(R.id.rv_SeatTable).row(0).tap() }
        // action belonged to the earlier search screen; it must be off the window before the new
        // screen's button is read.
        awaitMain { action.isAttachedToWindow.not() && bench.view<TextView>(R.id.btn_Action).text == "删除核验记录" }
        assertTrue(bench.view<View>(R.id.btn_Action).isShown)
        // an id no student has: the notice alone, with no panel or button left of the previous student
        bench.view<EditText>(R.id.edSearchWords).setText("2026999")
        bench.view<View>(R.id.btn_Search).tap()
        awaitMain { bench.view<View>(R.id.v_StudentNoExists).isShown }
        // Neither the student panel nor the action button stays visible.
        assertFalse(bench.view<View>(R.id.v_StudentInfo).isShown || bench.view<View>(R.id.btn_Action).isShown)
        bench.view<EditText>(R.id.edSearchWords).setText("2026001")
        bench.view<View>(R.id.btn_Search).tap()
        // Searching a known id again hides the notice and shows the panel.
        awaitMain { !bench.view<View>(R.id.v_StudentNoExists).isShown && bench.view<View>(R.id.v_StudentInfo).isShown }
        assertTrue(bench.view<View>(R.id.btn_Action).isShown)
        bench.view<View>(R.id.btn_Action).tap()
        // Confirming the delete returns to the seat table with one check-in fewer.
        bench.dialog<CommonDataTipDialog>().findViewById<View>(R.id.btnConfirm).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.checkInDetailFragment }
        assertCounts("1", "4", "3")
        // No crash was collected during the proctor changes or after them.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Waits until the checked-in, total and absent counters show the given texts.
     */
    private fun assertCounts(checkedIn: String, total: String, absent: String) = awaitMain {
        bench.view<TextView>(R.id.tv_CheckInNumber).text == checkedIn &&
            bench.view<TextView>(R.id.tv_CheckInTotalNumber).text == total &&
            bench.view<TextView>(R.id.tv_AbsentNumber).text == absent
    }
}
