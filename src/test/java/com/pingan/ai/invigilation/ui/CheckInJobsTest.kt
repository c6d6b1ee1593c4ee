package com.pingan.ai.invigilation.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

fun lastToast(): String = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ""

fun RecyclerView.row(position: Int): View {
    awaitMain { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The check-in jobs from the home screen of the started program, with today's exam downloaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h400dp")
class CheckInJobsTest {
    private val bench = CheckInBench()

    @After
    fun tearDown() = bench.close()

    @Test
    fun chooseTodaysSubjectAndClassroomsThenTheSlideIsRefusedWhileTheLicenceIsRefused() {
        bench.openClassroomSelection()
        val subjects = bench.view<RecyclerView>(R.id.subjectList)
        awaitMain(30_000) { subjects.adapter!!.itemCount == 2 }
        // 数学 starts two hours from now: choosing it shows the warning
        subjects.row(1).tap()
        awaitMain { subjects.row(1).findViewById<View>(R.id.warnContainer).visibility == View.VISIBLE }
        subjects.row(0).tap()
        awaitMain { subjects.row(0).findViewById<View>(R.id.tv_NormalSubjectInfo).visibility == View.VISIBLE }
        val rooms = bench.view<RecyclerView>(R.id.classRoomList)
        awaitMain { rooms.adapter!!.itemCount == 2 }
        fun selected() = (0..1).count { rooms.row(it).findViewById<View>(R.id.ivSelectIndicator).visibility == View.VISIBLE }
        bench.view<View>(R.id.btn_SelectAll).tap()
        awaitMain { selected() == 2 }
        bench.view<View>(R.id.btn_Reset).tap()
        awaitMain { selected() == 0 }
        rooms.row(1).tap()
        awaitMain { selected() == 1 }
        bench.slide(bench.view(R.id.btnSlideToStart))
        awaitMain { lastToast() == "SDK 未初始化" }
        assertEquals(R.id.classroomAndSubjectSelectFragment, bench.nav.currentDestination?.id)
    }

    @Test
    fun faceCheckInByCameraBehindTheLicence() {
        bench.openClassroomSelection()
        bench.startBehindTheLicence()
        val counter = bench.view<TextView>(R.id.tv_CheckInNumbers)
        awaitMain { counter.text == "0/4" }
        bench.showToCamera(bench.photo("2026001"))
        val success = bench.dialog<FaceRecognizeSuccessDialog>()
        assertEquals("张一", success.findViewById<TextView>(R.id.tvName).text.toString())
        success.findViewById<View>(R.id.btnGranted).tap()
        awaitMain { counter.text == "1/4" }
        awaitMain { bench.server.checkIns.size == 1 }
        assertEquals("2026001", bench.server.checkIns[0].get("person_id").asString)
        // an unknown face fails -> manual verification
        bench.showToCamera(bench.unknownFace())
        bench.dialog<FaceRecognizeFailedDialog>().findViewById<View>(R.id.btnManually).tap()
        awaitMain { bench.nav.currentDestination?.id == R.id.manuallyCheckFragment }
    }
}
