/*
 * Drives the started MainActivity through the data screens against an ExamServerEnv. It covers
 * scanning an exam QR code; downloading with pause, continue, back and delete; the incomplete,
 * exception, update and complete paths; and the upload overview with its bulk upload. Each test
 * calls start first, which grants permissions, builds the activity and waits for the home screen.
 * Scanning works by writing a QR image to a temporary file and naming it in a system property
 * before the scanner looks. awaitScreen polls until a destination is current and its fragment
 * resumed, while visited records every destination passed so a test can check which screens an
 * action went through.
 */
package com.pingan.ai.invigilation.ui

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.karumi.dexter.Dexter
import com.pingan.ai.invigilation.ACCESS_CODE
import com.pingan.ai.invigilation.ExamServerEnv
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository_Factory
import com.pingan.ai.invigilation.ui.splash.SplashViewModel
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The data screens as the started program joins them, from the home screen, against the exam-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataScreensTest {
    /**
     * A fresh environment for each test instance, closed in tearDown.
     */
    private val env = ExamServerEnv()
    private lateinit var activity: MainActivity
    /**
     * Filled by the listener added in start; tests clear it just before an action so a later
     * containsAll only sees the screens that action led through.
     */
    private val visited = mutableListOf<Int>()
    /**
     * A getter rather than a stored value, because activity is only assigned in start and must be
     * looked up each time.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @After
    fun tearDown() {
        // System properties are shared by the whole JVM, so the QR image one test set would
        // otherwise still be seen by the scanner in the next test.
        System.clearProperty(QRCodeView.IMAGE_SETTING)
        env.close()
    }

    private fun start() {
        // Permissions are granted before the activity is built, so nothing asks for them at start.
        shadowOf(env.app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the permission library keeps a request that an earlier test left open in a static field
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // setup takes the activity through create, start and resume, so the nav host and its start
        // destination exist when the next line runs.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // NavController calls a newly added listener at once with the current destination, so the
        // home screen is recorded too.
        nav.addOnDestinationChangedListener { _, destination, _ -> visited.add(destination.id) }
        awaitHome()
    }

    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun tap(id: Int) = view(id).tap()

    /**
     * Matching the destination id alone is not enough, because the id changes before the new
     * fragment is resumed. singleOrNull is null while two fragments overlap in a transition, so
     * the wait goes on until exactly one fragment is there and resumed.
     */
    private fun awaitScreen(destination: Int) = awaitMain {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        nav.currentDestination?.id == destination && host.childFragmentManager.fragments.singleOrNull()?.isResumed == true
    }

    /** The home screen once it has its data state (the start button's action follows it). */
    private fun awaitHome() {
        awaitScreen(R.id.splashFragment)
        // The data state is LiveData filled asynchronously; until it is non-null a tap on the
        // start button would use no state.
        awaitMain { homeViewModel().dataDownloadState.value != null }
    }

    private fun homeViewModel(): SplashViewModel {
        // single() requires exactly one child fragment, which awaitHome has already ensured before
        // this is called.
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        // ViewModelProvider returns the instance already held in the home fragment's store for
        // this class, so the test reads the same LiveData the screen observes.
        return ViewModelProvider(home).get(SplashViewModel::class.java)
    }

    /** The picture the scanner's camera sees: a QR code of the text. */
    private fun showQrCode(text: String) {
        // The UTF-8 hint keeps the Chinese parts of the text intact in the code.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        // Each set module becomes a black pixel (0) and each clear one white (0xFFFFFF), one pixel
        // per module cell of the 240 by 240 matrix.
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("qrcode", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        // The scanner reads its picture from the file named here, so changing the property changes
        // what it sees next.
        System.setProperty(QRCodeView.IMAGE_SETTING, file.path)
    }

    /** Home screen start button, with the exam's QR code before the camera. */
    private fun scanExam() {
        // The image is set before the tap, so the scanner finds the exam code as soon as it opens.
        showQrCode(EXAM_QR)
        tap(R.id.btn_start)
        awaitScreen(R.id.dataDownloadingFragment)
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * Unlike dialog, every step here tolerates null, so it can be polled inside awaitMain before a
     * dialog or its view exists.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /** The rows of the latest bottom sheet's list, each as its texts. */
    private fun sheetRows(count: Int): List<List<String>> {
        val rv = dialog().findViewById<RecyclerView>(R.id.rv)
        // Rows are laid out asynchronously, so this waits until exactly count children exist
        // before reading them.
        awaitMain { rv.childCount == count }
        // mapNotNull keeps only the ids present in a row. A missing-data row yields three texts
        // (number, name, content), and a session row yields four (cc, date, time, subjects). The
        // same id list therefore serves both sheets.
        return (0 until count).map { i -> listOf(R.id.no, R.id.name, com.pingan.mobilebase.R.id.content, R.id.cc, R.id.date, R.id.time, R.id.subjects)
            .mapNotNull { rv.getChildAt(i).findViewById<TextView>(it)?.text?.toString() } }
    }

    @Test
    fun scanDownloadsTheExamWithPauseContinueBackAndDelete() {
        start()
        // With no exam stored, the start button offers to download data.
        assertEquals("下载数据", text(R.id.tv_start))
        val students = File(env.storage.studentDataDir)
        tap(R.id.btn_start)
        awaitScreen(R.id.QRCodeScanFragment)
        // a code of another part count is passed over: the scan goes on to the next picture
        showQrCode("NOTANEXAM_第一中学_期末_考试")
        (view(R.id.zxingView) as ZXingView).startSpotAndShowRect()
        // Slowing every server response keeps the download running long enough for the pause,
        // continue and back steps below.
        env.server.delayMillis = 1500
        showQrCode(EXAM_QR)
        awaitScreen(R.id.dataDownloadingFragment)
        // The scanned code's access code is saved as soon as the download screen opens.
        assertEquals(ACCESS_CODE, env.storage.readExamSummary().accessCode)

        // the students' photos and features downloading: pause, then continue
        awaitMain { text(R.id.btn_action) == "暂停下载" && students.list()?.size == 4 }
        assertEquals("期末考试", text(R.id.tv_examName))
        assertEquals("第一中学", text(R.id.tv_schoolName))
        tap(R.id.btn_action)
        awaitMain { text(R.id.tv_downloadInfo) == "已暂停" && view(R.id.pause_btnContainer).isShown }
        tap(R.id.btn_continueDownload)
        // After continuing, the status returns to downloading and the total shows the four
        // students.
        awaitMain { text(R.id.tv_downloadInfo) == "下载中" && text(R.id.tv_SubTextDownloadTotal) == "4" }
        assertEquals("暂停下载", text(R.id.btn_action))
        assertFalse(view(R.id.pause_btnContainer).isShown)

        // back while downloading asks first, then pauses; the home screen offers the paused download
        tap(R.id.btn_back)
        // Back during a download opens a confirmation dialog instead of leaving at once.
        assertEquals("数据下载中，确认返回将暂停下载", dialog().findViewById<TextView>(R.id.title).text.toString())
        dialog().findViewById<View>(R.id.btnConfirm).tap()
        awaitHome()
        awaitMain { text(R.id.tv_Exam) == "期末考试" && view(R.id.tv_Exam).isShown }
        assertEquals("下载数据", text(R.id.tv_start))
        // With a paused download stored, the start button leads back to the download screen in its
        // paused state.
        tap(R.id.btn_start)
        awaitScreen(R.id.dataDownloadingFragment)
        awaitMain { text(R.id.tv_downloadInfo) == "已暂停" }

        // delete asks, then clears the exam
        tap(R.id.btn_deleteData)
        dialog().findViewById<View>(R.id.btnConfirm).tap()
        awaitHome()
        awaitMain { view(R.id.tvDefaultTextOne).isShown }
        // Deleting clears the stored summary, leaving an empty access code.
        assertEquals("", env.storage.readExamSummary().accessCode)
    }

    @Test
    fun aMissingPhotoLeavesDataIncompleteUntilContinueDownloadFetchesIt() {
        // Taking this photo off the server before start makes one student's data incomplete; it is
        // kept to be put back later.
        val photo = env.server.objects.remove("p2026002.png")!!
        start()
        scanExam()
        awaitScreen(R.id.dataInCompleteFragment)
        // The incomplete screen is reached only after validation, which visited records even
        // though it was passed through quickly.
        assertTrue(R.id.dataDownloadValidationFragment in visited)
        awaitMain { text(R.id.tv_examName) == "期末考试" }
        tap(R.id.btn_viewMissingData)
        awaitMain { dialogText(R.id.tv_num) == "(共 1 条)" }
        // One row: the student's number, name and the missing items.
        assertEquals(listOf(listOf("2026002", "李二", "证件照、人脸特征")), sheetRows(1))
        dialog().findViewById<View>(R.id.btn_collapse).tap()

        // the home screen shows the missing notice and leads back
        tap(R.id.btn_back)
        awaitHome()
        // The home screen shows a missing-data notice with a count of one.
        awaitMain { view(R.id.missingContainer).isShown && text(R.id.tv_MissingNum) == "1" }
        tap(R.id.btn_NavToMissing)
        awaitScreen(R.id.dataInCompleteFragment)

        // The photo is put back before continuing, so this time the download can finish.
        env.server.objects["p2026002.png"] = photo
        visited.clear()
        tap(R.id.btn_continueDownload)
        // complete, whose update check finds the update
        awaitScreen(R.id.dataUpdateFragment)
        // Continue runs the download and validation again and reaches complete, which then moves
        // to the update screen.
        assertTrue(visited.containsAll(listOf(R.id.dataDownloadingFragment, R.id.dataDownloadValidationFragment, R.id.dataCompleteFragment)))
        // The once-missing photo is now on disk.
        assertTrue(File(env.storage.studentDataDir, "2026002/photo").exists())
    }

    @Test
    fun dataExceptionAndAFailedDownloadBothLeadToScanningAgain() {
        // the state and summary that a failed validation leaves
        env.prefs.saveDataDownloadState(DataDownloadState.Normal(DataDownloadStateLevels.Exception))
        // The repository is built directly over env.storage. saveSummary suspends, so runBlocking
        // waits for the write before the activity starts.
        runBlocking { ExamSummaryRepository_Factory.newInstance(env.storage).saveSummary(ExamSummary(ACCESS_CODE, "第一中学", "期末考试")) }
        start()
        tap(R.id.btn_start)
        // With the exception state stored, the start button opens the exception screen rather than
        // the scanner.
        awaitScreen(R.id.dataExceptionFragment)
        awaitMain { text(R.id.tv_examName) == "期末考试" && text(R.id.tv_schoolName) == "第一中学" }

        val students = File(env.storage.studentDataDir)
        env.server.delayMillis = 1500
        // The exam code is set before the action tap, because the exception screen's action starts
        // a new scan.
        showQrCode(EXAM_QR)
        tap(R.id.btn_action)
        awaitScreen(R.id.dataDownloadingFragment)
        // the disk loses the student folder while the photos download: the download fails
        awaitMain { students.list()?.size == 4 }
        // The folder is replaced by an empty file of the same name, so later writes under it fail.
        // The delay drops to zero so the remaining files arrive at once and hit that failure.
        students.apply { deleteRecursively(); writeText("") }
        env.server.delayMillis = 0
        // The failed download shows an error status, and its button turns into scanning again.
        awaitMain { text(R.id.tv_downloadInfo) == "下载异常" && text(R.id.btn_action) == "重新扫码下载" }

        // the home screen leads back to the failed download, whose button scans again
        tap(R.id.btn_back)
        awaitHome()
        tap(R.id.btn_start)
        awaitScreen(R.id.dataDownloadingFragment)
        awaitMain { text(R.id.tv_downloadInfo) == "下载异常" }
        visited.clear()
        tap(R.id.btn_action)
        awaitScreen(R.id.dataUpdateFragment)
        // Scanning again leads through the scanner, validation and complete to the update screen.
        assertTrue(visited.containsAll(listOf(R.id.QRCodeScanFragment, R.id.dataDownloadValidationFragment, R.id.dataCompleteFragment)))
    }

    @Test
    fun completeDataFindsTheUpdateWhichDownloadsAndMergesThenShowsSessionsAndDeletes() {
        start()
        scanExam()
        // After a complete download, the update check finds newer data on the server and lands on
        // the update screen.
        awaitScreen(R.id.dataUpdateFragment)
        assertTrue(visited.containsAll(listOf(R.id.dataDownloadValidationFragment, R.id.dataCompleteFragment)))
        awaitMain { text(R.id.tv_examName) == "期末考试" }
        tap(R.id.btn_updateDetail)
        awaitMain { dialogText(R.id.tv_UpdateNum) == "(共 2 条)" }
        // Two rows, each with the student's number, name and the items that changed.
        assertEquals(listOf(listOf("2026005", "钱五", "编排信息、证件照、人脸特征"), listOf("2026003", "王三", "编排信息、证件照、人脸特征")),
            sheetRows(2))
        dialog().findViewById<View>(R.id.btn_collapse).tap()

        // the home screen shows the update notice
        tap(R.id.btn_back)
        awaitHome()
        // The home screen's update notice shows a count of two.
        awaitMain { view(R.id.updateContainer).isShown && text(R.id.tv_updateNum) == "2" }
        tap(R.id.btn_NavToUpdate)
        awaitScreen(R.id.dataUpdateFragment)
        visited.clear()
        tap(R.id.btn_updateData)
        // downloaded, validated and merged: complete, and no further update
        awaitScreen(R.id.dataCompleteFragment)
        assertTrue(visited.containsAll(listOf(R.id.dataDownloadingFragment, R.id.dataDownloadValidationFragment)))
        awaitMain { text(R.id.tv_SubTextDownloadTotal) == "4" && text(R.id.tv_schoolName) == "第一中学" }
        assertTrue(File(env.storage.studentDataDir, "2026005/photo").exists())
        tap(R.id.btn_viewDataDetail)
        // The session sheet is read only once it is showing and its list view exists.
        awaitMain { dialog().isShowing && dialog().findViewById<View>(R.id.rv) != null }
        assertEquals(listOf(listOf("第1场", "2026-12-17", "09:00~11:00", "共1个科目:语文"),
            listOf("第2场", "2026-12-17", "14:00~16:00", "共1个科目:数学")), sheetRows(2))
        dialog().findViewById<View>(R.id.btn_collapse).tap()
        // Collapsing the sheet leaves the app on the complete screen.
        assertEquals(R.id.dataCompleteFragment, nav.currentDestination?.id)

        // home: ready to check in; the menu's download entry opens the complete screen, where delete clears
        tap(R.id.btn_backToHome)
        awaitHome()
        // With complete data, the start button offers check-in instead of download.
        awaitMain { text(R.id.tv_start) == "开始核验" }
        tap(R.id.btn_more)
        // The more button opens a popup window, found through the application shadow's latest
        // popup.
        shadowOf(env.app).latestPopupWindow.contentView.findViewById<View>(R.id.btnDownloadContainer).tap()
        awaitScreen(R.id.dataCompleteFragment)
        tap(R.id.btn_deleteData)
        dialog().findViewById<View>(R.id.btnConfirm).tap()
        awaitHome()
        // After delete, the home screen shows its empty-state text and offers download again.
        awaitMain { view(R.id.tvDefaultTextOne).isShown && text(R.id.tv_start) == "下载数据" }
    }

    @Test
    fun uploadOverviewListsTheSessionsAndTheBulkUploadSendsThem() {
        start()
        scanExam()
        awaitScreen(R.id.dataUpdateFragment)
        // The check-ins are recorded off the main thread and finished before back is pressed.
        runBlocking(Dispatchers.IO) {
            env.checkIn("S1")
            env.checkIn("S3")
        }
        tap(R.id.btn_back)
        awaitHome()
        // the home screen's upload notice: one row per classroom of the session
        awaitMain { view(R.id.uploadContainer).isShown && (view(R.id.rv_UploadList) as RecyclerView).childCount == 2 }
        tap(R.id.btn_NavToUpload)
        awaitScreen(R.id.dataUploadViewFragment)
        val sessions = view(R.id.rv_List) as RecyclerView
        awaitMain { text(R.id.tv_DataUpLoadState) == "数据待上传" && sessions.childCount == 1 }
        val session = sessions.getChildAt(0)
        assertEquals("第1场", session.findViewById<TextView>(R.id.tv_CC).text.toString())
        val rooms = session.findViewById<RecyclerView>(R.id.rv_UploadViewItemList)
        awaitMain { rooms.childCount == 2 }
        // the classroom checked in last comes first
        assertEquals(listOf(listOf("102", "2", "1", "1", "未确认", "未上传"), listOf("101", "2", "1", "1", "未确认", "未上传")),
            (0 until 2).map { i -> listOf(R.id.tv_ClassRoomNo, R.id.tv_Total, R.id.tv_CheckInNo, R.id.tv_UnCheckInNo, R.id.tv_Confirm, R.id.tv_UploadState)
                .map { rooms.getChildAt(i).findViewById<TextView>(it).text.toString() } })

        // the bulk upload starts at once and runs to the end (its pause and resume: DataUploadRepositoryTest)
        tap(R.id.btn_Upload)
        awaitScreen(R.id.dataUploadFragment)
        awaitMain { text(R.id.btn_Action) == "完成" }
        assertEquals("2 / 2", text(R.id.tv_Progress))
        // The set ignores order, so this only requires that the server received exactly these two
        // person ids.
        assertEquals(setOf("2026001", "2026003"), env.server.checkIns.map { it["person_id"].asString }.toSet())
        activity.onBackPressed()
        awaitScreen(R.id.dataUploadViewFragment)
        // Returning to the overview now shows the session as uploaded.
        awaitMain { text(R.id.tv_DataUpLoadState) == "数据已上传" }
        // back home, nothing is left to upload: the notice is gone
        activity.onBackPressed()
        awaitHome()
        // The home view model's upload notice becomes null once nothing is left to upload.
        awaitMain { homeViewModel().dataNotice.value?.uploadNotice == null }
        assertFalse(view(R.id.uploadContainer).isShown)
    }

    private companion object {
        /**
         * Split on underscores this has three parts, while the rejected code in the first test has
         * four.
         */
        const val EXAM_QR = "EXAM2026A_第一中学_期末考试"
    }
}
