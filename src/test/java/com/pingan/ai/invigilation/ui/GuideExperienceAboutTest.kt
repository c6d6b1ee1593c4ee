/*
 * Checks three screens reached from home: the usage guide's pages and buttons, the experience
 * screen registering and then recognising a face, and the about screen finding an upgrade and
 * downloading its apk. An ExamServer is started from the data folder on the port of the configured
 * host URL before the activity is built, so requests the app makes at start reach it. The server
 * and frame detection are stopped after each test. Robolectric only records the activities the app
 * starts, so the tests build each one from its started intent and drive it directly.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.ui.dialog.DemoFaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRegisterDialog
import com.pingan.ai.invigilation.ui.demonstrate.UsageGuideFragment
import com.pingan.ai.invigilation.utils.PaFaceSDk
import examserver.ExamServer
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The home screen's usage guide, experience screen and about screen. */
@RunWith(RobolectricTestRunner::class)
class GuideExperienceAboutTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The port is taken from the configured host URL, so the app's requests go to this server
     * without changing its configuration.
     */
    private val server = ExamServer(File("stubs/examserver/data")).start(URI.create(Configurations.load(app).hostUrl).port)
    /**
     * Field initialisers run in order, so the server is already listening when the activity is set
     * up.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = main.get()
    private val nav: NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @After
    fun stopServer() {
        // PaFaceSDk is called statically, so detection one test started would otherwise still be
        // running in the next.
        PaFaceSDk.stopFrameDetect()
        server.stop()
    }

    /** The guide's page [page], shown. */
    private fun guidePage(page: Int): View {
        // Each call starts from home, so a test can open the guide again after a button has left
        // it.
        activity.findViewById<View>(R.id.btn_demonstrate).tap()
        awaitMain { nav.currentDestination?.id == R.id.usageGuideFragment }
        val guide = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as UsageGuideFragment
        // The second argument, false, jumps to the page without smooth scrolling.
        guide.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_Usage).setCurrentItem(page, false)
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
        // default is the position. The page's view exists only after the adapter has created it.
        awaitMain { guide.childFragmentManager.findFragmentByTag("f$page")?.view != null }
        return guide.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
    }

    @Test
    fun usageGuidePagesQuitReturnAndTryTheExperienceScreen() {
        val first = guidePage(0)
        // The first page keeps its try button invisible; page 10 is the one used to try the
        // experience.
        assertEquals(View.INVISIBLE, first.findViewById<View>(R.id.btn_Try).visibility)
        first.findViewById<View>(R.id.btn_Quit).tap()
        awaitMain { nav.currentDestination?.id == R.id.splashFragment }
        guidePage(10).findViewById<View>(R.id.btn_ReturnMain).tap()
        awaitMain { nav.currentDestination?.id == R.id.splashFragment }
        guidePage(10).findViewById<View>(R.id.btn_Try).tap()
        awaitMain { nav.currentDestination?.id == R.id.experienceFragment }
        // Back from the experience screen returns to the guide it was opened from.
        activity.findViewById<View>(R.id.btn_Back).tap()
        awaitMain { nav.currentDestination?.id == R.id.usageGuideFragment }
    }

    @Test
    fun theExperienceScreenRegistersAFaceRecognisesItAndListsTheCheckIn() {
        activity.findViewById<View>(R.id.btn_more).tap()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnTry).tap()
        awaitMain { nav.currentDestination?.id == R.id.experienceFragment }
        startEngineBehindTheRefusedLicence(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rv_CheckIns)
        // Each row of the check-in list is a single TextView, read in list order.
        fun rows() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

        activity.findViewById<View>(R.id.btn_FaceRegister).tap()
        // The register screen is built from the intent the experience screen started, then driven
        // directly.
        val register = Robolectric.buildActivity(DemonstrateFaceRegisterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Detection and offering are started so the shown photo is processed on the register
        // screen's camera.
        PaFaceSDk.startFrameDetect()
        PaFaceSDk.startOffer()
        // Showing the photo continues until the register dialog appears.
        showToCamera(register.findViewById(R.id.cameraView), "2026003") { ShadowDialog.getLatestDialog() is FaceRegisterDialog }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edInput).setText("王三")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmit).performClick()
        awaitMain { register.isFinishing }
        // Pausing and resuming the main activity brings the experience screen back to the front,
        // after which the list shows the new unchecked entry.
        main.pause().resume()
        awaitMain { rows() == listOf("王三  未签到") }

        activity.findViewById<View>(R.id.btn_StartRecognize).tap()
        // The recognise screen starts asynchronously after the tap, so the test waits for its
        // intent.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val recognize = Robolectric.buildActivity(DemoFaceRecognizeActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        PaFaceSDk.startFrameDetect()
        PaFaceSDk.startOffer()
        showToCamera(recognize.findViewById(R.id.cameraView), "2026003") { ShadowDialog.getLatestDialog() is DemoFaceRecognizeSuccessDialog }
        main.pause().resume()
        // After recognition, the same entry is shown as checked in.
        awaitMain { rows() == listOf("王三  已签到") }
    }

    @Test
    fun aboutShowsTheVersionFindsTheUpgradeAndDownloadsItsApkFromTheExamServer() {
        // as on a device, the public Download folder lies in the external storage that the FileProvider shares
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // External storage is set to the Download folder's parent, so the download lies under the
        // root the FileProvider shares.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // FileProvider caches its roots, so they are cleared here to be read again with the new
        // external storage.
        forgetFileProviderRoots()
        // Navigation runs on the main thread, as NavController requires.
        activity.runOnUiThread { nav.navigate(R.id.action_splashFragment_to_aboutFragment) }
        awaitMain { nav.currentDestination?.id == R.id.aboutFragment }
        // The version text is filled in after the screen opens.
        awaitMain { activity.findViewById<TextView>(R.id.tv_ProductVersion).text.startsWith("Version ") }
        // the exam server offers version code 2, newer than the installed one
        val upgrade = activity.findViewById<View>(R.id.btn_CheckingContainer)
        // The upgrade entry becomes visible only once the check has found the newer version.
        awaitMain { upgrade.visibility == View.VISIBLE }
        upgrade.tap()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The installer intent's URI ends with the file name, which is looked up in the Download
        // folder.
        val apk = File(downloads, install.data!!.lastPathSegment!!)
        // The downloaded bytes must match the server's apk exactly.
        assertTrue(apk.readBytes().contentEquals(File("stubs/examserver/data/upgrade/invigilation.apk").readBytes()))
    }
}
