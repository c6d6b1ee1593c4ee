package com.pingan.ai.invigilation.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.api.Configurations
import examserver.ExamServer
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows

/** Clicks a view as a person would: after the 1.5 s that the app's click guard asks since start. */
fun View.tap() {
    ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS)
    performClick()
}

/** Runs the main looper until the condition holds (background coroutines post their results). */
fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: ExamServer

    @Before
    fun startServer() {
        val port = URI.create(Configurations.load(RuntimeEnvironment.getApplication()).hostUrl).port
        server = ExamServer(File("stubs/examserver/data")).start(port)
    }

    @After
    fun stopServer() = server.stop()

    private fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun currentFragment(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    @Test
    fun startShowsHomeScreenWithItsStateAndTheMenuNavigates() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = navController(activity)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        // no exam downloaded yet: the default title and the download button
        awaitMain { activity.findViewById<View>(R.id.tvDefaultTextOne).visibility == View.VISIBLE }
        assertEquals("下载数据", activity.findViewById<TextView>(R.id.tv_start).text.toString())

        activity.findViewById<View>(R.id.btn_more).tap()
        val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.btnAboutProduct).tap()
        awaitMain { nav.currentDestination?.id == R.id.aboutFragment }
    }

    @Test
    fun theGraphInjectsEveryFragmentOfTheNavigationGraph() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = navController(activity)
        val injected = listOf(
            R.id.QRCodeScanFragment, R.id.dataDownloadingFragment, R.id.dataDownloadValidationFragment,
            R.id.dataCompleteFragment, R.id.dataInCompleteFragment, R.id.dataExceptionFragment,
            R.id.dataUpdateFragment, R.id.dataUploadViewFragment, R.id.dataUploadFragment,
            R.id.classroomAndSubjectSelectFragment, R.id.checkInDetailFragment, R.id.studentCheckInStateSearchFragment,
            R.id.experienceFragment, R.id.aboutFragment, R.id.usageGuideFragment, R.id.examChooseFragment
        )
        for (destination in injected) {
            activity.runOnUiThread { nav.navigate(destination) }
            awaitMain { nav.currentDestination?.id == destination }
            assertTrue(currentFragment(activity).isAdded)
        }
    }
}
