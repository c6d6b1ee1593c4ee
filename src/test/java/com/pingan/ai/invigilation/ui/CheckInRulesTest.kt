/*
 * Checks the check-in rules on a CheckInBench. It tests the compare pass rule directly, then on
 * screen: the failure and success dialogs, the tip for an SDK quality message, leaving with no
 * check-ins, and a manual search that finds nobody. Each test drives the bench in the same order:
 * start behind the licence, show a face or photo to the camera, then read the dialog or view it
 * leads to. Before each check it waits on the main thread with awaitMain.
 */
package com.pingan.ai.invigilation.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pingan.ai.face.result.PaFaceCompareResult
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.facialCheckIn.FacialIdentifyFragment
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.isPassed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the check-in jobs rest on, behind the licence with today's exam downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h400dp")
class CheckInRulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own bench. tearDown
     * closes it after the test, even when the test fails.
     */
    private val bench = CheckInBench()

    @After
    fun tearDown() = bench.close()

    @Test
    fun aFaceIsOneStudentOnlyWhenTheCompareRanAndItsScorePassedTheThreshold() {
        assertTrue(PaFaceCompareResult(0, null, 0.6f, 0.59f).isPassed())
        // A score equal to the threshold does not pass: 0.59 against 0.59 is false while 0.6 is
        // true, so the score must be above the threshold.
        assertFalse(PaFaceCompareResult(0, null, 0.59f, 0.59f).isPassed())
        // A nonzero first argument fails even with a score of 0.9, well above the threshold.
        assertFalse(PaFaceCompareResult(1011, null, 0.9f, 0.59f).isPassed())
        // through the screen: a face like no student's gets the failure dialog, a student's the success dialog
        bench.openClassroomSelection()
        bench.startBehindTheLicence()
        bench.showToCamera(bench.unknownFace())
        bench.dialog<FaceRecognizeFailedDialog>().dismiss()
        awaitMain { true } // its dismiss listener resumes offering
        bench.showToCamera(bench.photo("2026003"))
        // The success dialog names the student whose photo was shown, read from its name view.
        assertEquals("王三", bench.dialog<FaceRecognizeSuccessDialog>().findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun leavingWithoutCheckInsAsksNothingAndAQualityCodeShowsItsTipThenDetectionGoesOn() {
        bench.startBehindTheLicence()
        // the SDK's quality code while offering is paused for a result
        PaFaceSDk.stopOffer()
        (bench.fragment() as FacialIdentifyFragment).handleOnFaceDetectResult(PaFrameFaceDetectResult().apply { message = 1016 })
        // The tip is set on the main thread, so the test waits for it rather than reading it at
        // once.
        awaitMain { bench.view<TextView>(R.id.tvTips).text == "画面太暗" }
        // A registered photo reaching the success dialog after the tip shows that detection
        // carried on.
        bench.showToCamera(bench.photo("2026001"))
        bench.dialog<FaceRecognizeSuccessDialog>().dismiss()
        // no classroom has a check-in: leaving goes straight back to the selection
        bench.view<View>(R.id.btn_Close).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.classroomAndSubjectSelectFragment }
    }

    @Test
    fun manualSearchOfAnIdOutsideTheChosenClassroomsFindsNoStudent() {
        bench.startBehindTheLicence()
        bench.showToCamera(bench.unknownFace())
        // The failure dialog's manual button opens the manual check screen.
        bench.dialog<FaceRecognizeFailedDialog>().findViewById<View>(R.id.btnManually).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.manuallyCheckFragment }
        bench.view<EditText>(R.id.edSearchWords).setText("2026999")
        bench.view<View>(R.id.btn_Search).tap()
        // The not-exists notice must show and the student info container must stay gone.
        awaitMain { bench.view<View>(R.id.v_StudentNoExists).visibility == View.VISIBLE }
        assertEquals(View.GONE, bench.view<View>(R.id.v_StudentInfoContainer).visibility)
    }
}
