package com.pingan.ai.invigilation.ui.legacy

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.AboutProductActivity
import com.pingan.ai.invigilation.ui.SplashActivity
import com.pingan.ai.invigilation.ui.awaitMain
import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading
import com.pingan.ai.invigilation.ui.dialog.NewVersionFoundedDialog
import com.pingan.ai.invigilation.ui.tap
import com.pingan.mobilebase.BaseApp
import examserver.ExamServer
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The legacy screens of the first app generation, started as the host starts them, against the exam-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LegacyScreensTest {
    private lateinit var server: ExamServer

    @Before
    fun startServer() {
        server = ExamServer(File("stubs/examserver/data")).start(URI.create(Configurations.load(BaseApp.appContext).hostUrl).port)
        // on a device the public Downloads folder (the new APK's) is in the external storage that the FileProvider
        // paths name; Robolectric keeps the two apart, and the provider keeps its roots across tests
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopServer() = server.stop()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The screen that the activity started last, by class name. */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun splashShowsTheExamItsMenuOpensTheScreensAndTheNewVersionIsDownloaded() {
        ExamInfoSharedPrefs(false).modify { examName = "期末考试"; schoolName = "第一中学"; schedulesParseDone = true; isStudentDataComplete = true }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { activity.text(R.id.tvExamName) == "期末考试" }
        assertEquals("第一中学", activity.text(R.id.schoolName))

        activity.findViewById<View>(R.id.btnStart).tap()
        assertEquals("com.pingan.ai.invigilation.ui.ClassRoomAndSubjectChooseActivity", started(activity))
        activity.findViewById<View>(R.id.btnDemonstrate).tap()
        assertEquals("com.pingan.ai.invigilation.ui.NewDemonstrateActivity", started(activity))
        for ((row, screen) in listOf(R.id.btnDownloadContainer to "ExamDataDownloadContainerActivity", R.id.btnTry to "DemonstrationActivity",
                R.id.btnSysDiagnose to "SystemDiagnoseActivity", R.id.btnScenarioSelect to "ScenarioChooseActivity", R.id.btnAboutProduct to "AboutProductActivity")) {
            activity.findViewById<View>(R.id.btnMore).tap()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            // nothing to upload: no red tip, the row does nothing
            assertEquals(View.INVISIBLE, popup.contentView.findViewById<View>(R.id.vTip).visibility)
            assertEquals("暂无数据需上传", (popup.contentView.findViewById<TextView>(R.id.btnUploadData)).text.toString())
            popup.contentView.findViewById<View>(row).tap()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("com.pingan.ai.invigilation.ui.$screen", intent.component!!.className)
            if (row == R.id.btnDownloadContainer) assertEquals("complete", intent.getStringExtra("type"))
        }

        // the stand-in's version file names a newer version: update, download with progress, hand the APK to the installer
        awaitMain { ShadowDialog.getLatestDialog() is NewVersionFoundedDialog }
        val found = ShadowDialog.getLatestDialog()
        assertEquals("V1.1.0", (found.findViewById<TextView>(R.id.tvAppVer)).text.toString())
        found.findViewById<View>(R.id.btnUpdate).tap()
        val downloading = ShadowDialog.getLatestDialog() as NewVersionDownloading
        var install: Intent? = null
        awaitMain { install = shadowOf(activity).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install!!.action)
        assertEquals("100%", downloading.findViewById<TextView>(R.id.tvProgress).text.toString())
    }

    @Test
    fun aboutShowsTheVersionAndUpdatesToTheNewOne() {
        val activity = Robolectric.buildActivity(AboutProductActivity::class.java).setup().get()
        assertEquals("Version 1.0.0", activity.text(R.id.tvProductVer))
        awaitMain { activity.findViewById<View>(R.id.btnCheckingContainer).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnCheckingContainer).tap()
        var install: Intent? = null
        awaitMain { install = shadowOf(activity).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("100%", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvProgress).text.toString())
    }
}
