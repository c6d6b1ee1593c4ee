/*
 * Drives the activities through Robolectric against a local exam server, started for each test on
 * the port of the configured host URL. setUp also wipes the database and the data folders and
 * clears FileProvider's cached roots, because these outlive a single test. The QR test sets and
 * clears the scanner's image property and clears Dexter's static itself. fetchExam seeds the data
 * layer directly, as the download screen would, so that the home, upload and diagnose screens
 * start with parsed schedules and, if asked, downloaded students. Each screen is followed through
 * the intents it starts, which Robolectric queues, and asynchronous results are waited for with
 * awaitMain.
 */
package com.pingan.ai.invigilation.ui.legacy

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.karumi.dexter.Dexter
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.TestApp
import com.pingan.ai.invigilation.startExamServer
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.Repository
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.getDb
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.AboutProductActivity
import com.pingan.ai.invigilation.ui.DataUploadActivity
import com.pingan.ai.invigilation.ui.ExamDataDownloadContainerActivity
import com.pingan.ai.invigilation.ui.SplashActivity
import com.pingan.ai.invigilation.ui.SystemDiagnoseActivity
import com.pingan.ai.invigilation.ui.dialog.DataDownloadTip
import com.pingan.ai.invigilation.ui.fragments.saveAccessCode
import com.pingan.ai.invigilation.ui.awaitMain
import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading
import com.pingan.ai.invigilation.ui.dialog.NewVersionFoundedDialog
import com.pingan.ai.invigilation.ui.tap
import com.pingan.mobilebase.BaseApp
import examserver.ExamServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowLooper

/** The legacy screens of the first app generation, started as the host starts them, against the exam-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LegacyScreensTest {
    private lateinit var server: ExamServer

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        // The server listens on the port of the app's own hostUrl, so the screens' requests reach
        // it without any change to the configuration.
        server = startExamServer(URI.create(Configurations.load(BaseApp.appContext).hostUrl).port)
        // the data layer's database and folders outlive one test's application
        getDb().clearAllTables()
        // listFiles() gives null when the folder doesn't exist, and ?. then skips the loop.
        ExamDataManagerV2.rootDir.listFiles()?.forEach { it.deleteRecursively() }
        // on a device the public Downloads folder (the new APK's) is in the external storage that the FileProvider
        // paths name; Robolectric keeps the two apart, and the provider keeps its roots across tests
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopServer() = server.stop()

    /** The exam's schedule fetched and parsed as the download screen does; with [students], their data downloaded too. */
    private fun fetchExam(students: Boolean) = runBlocking(Dispatchers.IO) {
        // result!! fails at once if the schedule request returned no result; parseSchedules is
        // joined so the prefs below are written only after parsing has ended.
        ExamDataManagerV2.saveSchedulesJsonFile(false, Repository().getExamStudentInfo(ACCESS_CODE).result!!)
        ExamDataManagerV2.parseSchedules(false).join()
        ExamInfoSharedPrefs(false).modify(saveAccessCode(ACCESS_CODE))
        if (students) {
            // The downloader is awaited, started and joined, so the download has finished before
            // the complete flag is set.
            ExamDataManagerV2.newStudentDataDownloader(ACCESS_CODE, false).await().start().join()
            ExamInfoSharedPrefs(false).modify { isStudentDataComplete = true }
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns; type picks the screen's mode, such as normal, complete or recover.
     */
    private fun container(type: String) = Robolectric.buildActivity(ExamDataDownloadContainerActivity::class.java,
        Intent().putExtra("type", type)).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The screen that the activity started last, by class name. */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun splashShowsTheExamItsMenuOpensTheScreensAndTheNewVersionIsDownloaded() {
        // With the schedules parsed and the student data marked complete, the splash has nothing
        // to resume, unlike in anUnfinishedDownloadIsResumedFromTheHomeScreen.
        ExamInfoSharedPrefs(false).modify { examName = "期末考试"; schoolName = "第一中学"; schedulesParseDone = true; isStudentDataComplete = true }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The exam name is filled in asynchronously, hence the wait before it is read.
        awaitMain { activity.text(R.id.tvExamName) == "期末考试" }
        assertEquals("第一中学", activity.text(R.id.schoolName))

        activity.findViewById<View>(R.id.btnStart).tap()
        // nextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the tap just before it.
        assertEquals("com.pingan.ai.invigilation.ui.ClassRoomAndSubjectChooseActivity", started(activity))
        activity.findViewById<View>(R.id.btnDemonstrate).tap()
        assertEquals("com.pingan.ai.invigilation.ui.NewDemonstrateActivity", started(activity))
        // Each round opens the menu again and reads the newest popup window before tapping one
        // row.
        for ((row, screen) in listOf(R.id.btnDownloadContainer to "ExamDataDownloadContainerActivity", R.id.btnTry to "DemonstrationActivity",
                R.id.btnSysDiagnose to "SystemDiagnoseActivity", R.id.btnScenarioSelect to "ScenarioChooseActivity", R.id.btnAboutProduct to "AboutProductActivity")) {
            activity.findViewById<View>(R.id.btnMore).tap()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            // nothing to upload: no red tip
            assertEquals(View.INVISIBLE, popup.contentView.findViewById<View>(R.id.vTip).visibility)
            assertEquals("暂无数据需上传", popup.contentView.findViewById<TextView>(R.id.btnUploadData).text.toString())
            popup.contentView.findViewById<View>(row).tap()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("com.pingan.ai.invigilation.ui.$screen", intent.component!!.className)
            // Only the download row's intent is checked for a type extra, which here is complete.
            if (row == R.id.btnDownloadContainer) assertEquals("complete", intent.getStringExtra("type"))
        }

        // the stand-in's version file names a newer version: update, download with progress, hand the APK to the installer
        awaitMain { ShadowDialog.getLatestDialog() is NewVersionFoundedDialog }
        val found = ShadowDialog.getLatestDialog()
        // The dialog shows the version name with a V prefix, where AppUpgraderTest reads the bare
        // 1.1.0.
        assertEquals("V1.1.0", found.findViewById<TextView>(R.id.tvAppVer).text.toString())
        found.findViewById<View>(R.id.btnUpdate).tap()
        val downloading = ShadowDialog.getLatestDialog() as NewVersionDownloading
        var install: Intent? = null
        // The assignment inside the condition keeps the intent, because the queue hands out each
        // started intent only once.
        awaitMain { install = shadowOf(activity).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install!!.action)
        // The progress has reached 100% by the time the installer is started.
        assertEquals("100%", downloading.findViewById<TextView>(R.id.tvProgress).text.toString())
    }

    @Test
    fun downloadScansTheExamCodeDownloadsItsDataAndThenShowsItAsDownloaded() {
        // The code's text is the access code, an underscore and the exam name; the UTF-8 hint lets
        // the Chinese name be encoded.
        val qr = QRCodeWriter().encode("${ACCESS_CODE}_期末考试", BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val image = BufferedImage(qr.width, qr.height, BufferedImage.TYPE_INT_RGB)
        // Set modules become black (0) and all others white (0xFFFFFF).
        for (x in 0 until qr.width) for (y in 0 until qr.height) image.setRGB(x, y, if (qr.get(x, y)) 0 else 0xFFFFFF)
        val png = File.createTempFile("exam-qr", ".png").apply { ImageIO.write(image, "png", this) }
        // The scanner view under stubs reads the picture that this property names each time it
        // spots.
        System.setProperty("qrcode.image", png.path)
        // Dexter holds one request at a time in a static: drop one that an earlier test's screen left unanswered
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Granted in advance, so the screen's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val activity = container("normal")
        // ?. because the button may not exist until the screen has built it.
        awaitMain { activity.findViewById<View>(R.id.btnStartDownload)?.isShown == true }
        activity.findViewById<View>(R.id.btnStartDownload).tap()
        // A longer timeout, since this waits for the whole download of schedules and student data.
        awaitMain(30_000) { activity.findViewById<View>(R.id.downloadCompleteContainer).isShown }
        // Four students, the school name, and all four schedules downloaded.
        assertEquals(listOf("4", "第一中学", "4/4"), listOf(activity.text(R.id.studentNumber), activity.text(R.id.tvSchoolName), activity.text(R.id.tvSchedule)))
        assertEquals(ACCESS_CODE, AccessCodeSharedPrefs().code)
        assertTrue(File(ExamDataManagerV2.studentsDir, "2026004/photo").exists())

        // once downloaded, the menu's download row opens the downloaded data
        val downloaded = container("complete")
        // The complete mode shows the stored counts at once, with no wait.
        assertEquals(listOf("4", "第一中学"), listOf(downloaded.text(R.id.studentNumber), downloaded.text(R.id.tvSchoolName)))
        // its update scans the code again and downloads the exam's data anew
        downloaded.findViewById<View>(R.id.btnUpdateData).tap()
        awaitMain { downloaded.findViewById<View>(R.id.btnStartDownload)?.isShown == true }
        downloaded.findViewById<View>(R.id.btnStartDownload).tap()
        awaitMain(30_000) { downloaded.findViewById<View>(R.id.downloadCompleteContainer)?.isShown == true }
        assertEquals("4", downloaded.findViewById<View>(R.id.downloadCompleteContainer).findViewById<TextView>(R.id.studentNumber).text.toString())
        // Cleared so that the scanner views of later tests find no picture.
        System.clearProperty("qrcode.image")
    }

    @Test
    fun anUnfinishedDownloadIsResumedFromTheHomeScreen() {
        // Schedules only: the student data stays incomplete, which makes the home screen offer to
        // resume the download.
        fetchExam(students = false)
        val home = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { ShadowDialog.getLatestDialog() is DataDownloadTip }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).tap()
        val intent = shadowOf(home).nextStartedActivity
        // The resume opens the container in recover mode, and this intent is reused unchanged
        // below.
        assertEquals("recover", intent.getStringExtra("type"))

        val activity = Robolectric.buildActivity(ExamDataDownloadContainerActivity::class.java, intent).setup().get()
        awaitMain(30_000) { activity.findViewById<View>(R.id.downloadCompleteContainer)?.isShown == true }
        assertEquals("4", activity.text(R.id.studentNumber))
        // The resumed download sets the flag that fetchExam(students = true) sets by hand.
        assertTrue(ExamInfoSharedPrefs(false).summary.isStudentDataComplete)
    }

    @Test
    fun theMenuShowsTheDataToUploadAndTheUploadScreenSendsIt() {
        fetchExam(students = true)
        runBlocking(Dispatchers.IO) {
            // Records a check-in on schedule S1 with a plain grey 32x32 photo, which gives the
            // single item that the upload screen must send.
            ExamDataManagerV2.updateSchedulesCheckInAsync(ExamDataManagerV2.getSchedulesAsync("S1").await()!!,
                Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }, "1", "1", "0", "0.95").await()
        }
        val home = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { home.text(R.id.schoolName) == "第一中学" }
        home.findViewById<View>(R.id.btnMore).tap()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Now visible, unlike in the splash test, where nothing was waiting to be uploaded.
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.vTip).visibility)
        menu.findViewById<View>(R.id.btnUploadData).tap()
        val intent = shadowOf(home).nextStartedActivity
        // The intent carries the school name to the upload screen, which is built from this same
        // intent.
        assertEquals("第一中学", intent.getStringExtra("school_name"))

        val activity = Robolectric.buildActivity(DataUploadActivity::class.java, intent).setup().get()
        awaitMain { activity.findViewById<View>(R.id.layoutHasData).isShown }
        activity.findViewById<View>(R.id.btnStartUpload).tap()
        awaitMain { activity.findViewById<View>(R.id.layoutComplete).isShown }
        // The one record the server received is for student 2026001.
        assertEquals("2026001", server.checkIns.single().get("person_id").asString)
    }

    @Test
    fun systemDiagnoseFindsTheNewerScheduleAndUpdatesToIt() {
        fetchExam(students = true)
        val activity = Robolectric.buildActivity(SystemDiagnoseActivity::class.java).setup().get()
        awaitMain { activity.findViewById<View>(R.id.first_right_text).isShown }
        // The server holds newer schedules than fetchExam stored, so the first row reports that an
        // update is needed.
        assertEquals("编排数据/考生图片需更新", activity.text(R.id.first_content))
        activity.findViewById<View>(R.id.first_right_text).tap()
        // the update waits on the main thread (before the download, and to show its result): let the clock run
        awaitMain(30_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); activity.text(R.id.first_content) == "编排数据/考生图片已最新" }
        val ids = runBlocking(Dispatchers.IO) { ExamDataManagerV2.getAlltSchedules().await().map { it.id }.toSet() }
        // After the update, the stored schedules are exactly these five ids.
        assertEquals(setOf("S1", "S2", "S4", "S5", "S6"), ids)
    }

    @Test
    fun aboutShowsTheVersionAndUpdatesToTheNewOne() {
        val activity = Robolectric.buildActivity(AboutProductActivity::class.java).setup().get()
        // The installed version, one below the server's 1.1.0.
        assertEquals("Version 1.0.0", activity.text(R.id.tvProductVer))
        awaitMain { activity.findViewById<View>(R.id.btnCheckingContainer).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnCheckingContainer).tap()
        var install: Intent? = null
        awaitMain { install = shadowOf(activity).nextStartedActivity; install != null }
        // This screen hands the APK over with ACTION_VIEW, where the splash uses
        // ACTION_INSTALL_PACKAGE.
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The latest dialog is the progress dialog, which stands at 100% when the install starts.
        assertEquals("100%", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvProgress).text.toString())
    }
}
