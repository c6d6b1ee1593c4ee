package com.pingan.ai.invigilation.ui

import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.ui.dialog.DemoFaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRegisterDialog
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.mobilebase.video.camera.ui.OldCameraTextureView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pingan.ai.paverify.vertify.StandInFaceEngine

/** Frames of the photo through the camera view's frame callback until the condition holds. */
fun showToCamera(camera: OldCameraTextureView, id: String, condition: () -> Boolean) {
    val frame = StandInFaceEngine.nv21OfImage(photo(id).readBytes())
    awaitMain {
        camera.frameDataCallback!!.onFrameData(frame, 48, 48)
        condition()
    }
}

/** The demonstration screens: demo persons, face registration and recognition, and the usage guide. */
@RunWith(RobolectricTestRunner::class)
class LegacyDemoScreensTest {
    @Before
    fun noDemoPersons() = ExamDataManager.clearDemoFaceRegisterData()

    @After
    fun stopDetection() = PaFaceSDk.stopFrameDetect()

    @Test
    fun aFaceInTheCameraIsRegisteredUnderTheTypedName() {
        val activity = Robolectric.buildActivity(DemonstrateFaceRegisterActivity::class.java).setup().get()
        startEngineBehindTheRefusedLicence(activity)
        PaFaceSDk.startFrameDetect()
        PaFaceSDk.startOffer()
        showToCamera(activity.findViewById(R.id.cameraView), "2026003") { ShadowDialog.getLatestDialog() is FaceRegisterDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edInput).setText("王三")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        awaitMain { activity.isFinishing }
        assertEquals(listOf("王三"), ExamDataManager.getAllDemoFaceInfo().map { it.name })
    }

    @Test
    fun demoPersonsAreListedRecognisedAndTheirSignInsCleared() {
        val demo = Robolectric.buildActivity(DemonstrationActivity::class.java).setup()
        startEngineBehindTheRefusedLicence(demo.get())
        ExamDataManager.saveDemoFaceRegisterInfo(BitmapFactory.decodeFile(photo("2026001").path),
            PaFaceSDk.detectFace(photo("2026001").path)!!.feature, "张一")
        val counts = { listOf(R.id.tvTotal, R.id.tvAttend, R.id.tvAbsent).map { demo.get().findViewById<TextView>(it).text.toString() } }
        demo.pause().resume()
        awaitMain { counts() == listOf("1", "0", "1") }

        demo.get().findViewById<View>(R.id.btnStartRecognize).tap()
        awaitMain { shadowOf(demo.get()).peekNextStartedActivity() != null }
        assertEquals(DemoFaceRecognizeActivity::class.java.name, shadowOf(demo.get()).nextStartedActivity.component!!.className)
        assertNotNull(PaFaceSDk.queryFaceById("张一"))
        val recognize = Robolectric.buildActivity(DemoFaceRecognizeActivity::class.java).setup().get()
        PaFaceSDk.startFrameDetect()
        PaFaceSDk.startOffer()
        showToCamera(recognize.findViewById(R.id.cameraView), "2026001") { ShadowDialog.getLatestDialog() is DemoFaceRecognizeSuccessDialog }
        assertEquals("张一", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvName).text.toString())

        demo.pause().resume()
        awaitMain { counts() == listOf("1", "1", "0") }
        demo.get().findViewById<View>(R.id.btnClearAttendRecord).tap()
        awaitMain { counts() == listOf("1", "0", "1") }
        demo.get().findViewById<View>(R.id.btnClearDemoFaceLibrary).tap()
        awaitMain { counts() == listOf("0", "0", "0") }
    }

    @Test
    fun theGuideStepsForwardAndBackAndFinishesOnItsLastPage() {
        val activity = Robolectric.buildActivity(NewDemonstrateActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp)
        fun page() = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp}:${pager.currentItem}")!!.requireView()
        assertEquals(View.INVISIBLE, page().findViewById<View>(R.id.btnBack).visibility)
        page().findViewById<View>(R.id.btnNext).tap()
        awaitMain { pager.currentItem == 1 }
        page().findViewById<View>(R.id.btnBack).tap()
        awaitMain { pager.currentItem == 0 }
        pager.currentItem = 10
        awaitMain { pager.currentItem == 10 && page().findViewById<View>(R.id.btnDone).visibility == View.VISIBLE }
        page().findViewById<View>(R.id.btnDone).tap()
        assertTrue(activity.isFinishing)
    }
}
