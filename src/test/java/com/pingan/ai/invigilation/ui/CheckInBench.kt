package com.pingan.ai.invigilation.ui

import android.Manifest
import android.app.Dialog
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pingan.ai.face.detector.FaceManager
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomAndSubjectSelectFragment
import com.pingan.ai.invigilation.ui.classroomsubjectselect.ClassroomSubjectSelectViewModel
import com.pingan.ai.invigilation.ui.datadownload.QrViewModel
import com.pingan.ai.invigilation.ui.splash.SplashFragment
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.mobilebase.video.camera.ui.OldCameraTextureView
import examserver.ExamServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import pingan.ai.paverify.vertify.StandInFaceEngine

/** Camera preview size the stand-in camera offers: square, so the stand-in engine's centred face box is the same in both orientations. */
const val PREVIEW = 480

/** FileProvider keeps its roots across tests, each of which has its own storage folders: forget them. */
fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache")
    .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

val today: String get() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

/**
 * The started program with today's exam downloaded from the exam-server stand-in through its own download screen:
 * the stand-in's exam moved to today, 语文 running now (rooms 101, 102, students 2026001..2026004), 数学 two hours later.
 */
class CheckInBench {
    val app = RuntimeEnvironment.getApplication()
    val server: ExamServer
    val activity: MainActivity
    val nav: NavController

    init {
        val data = Files.createTempDirectory("exam").toFile()
        File("stubs/examserver/data").copyRecursively(data)
        File(data, "update.json").delete()
        val later = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2
        File(data, "exam.json").writeText(File(data, "exam.json").readText()
            .replace("2026-12-17", today).replace("09:00~11:00", "00:00~23:59")
            .replace("14:00~16:00", "%02d:00~%02d:00".format(later, later + 2)))
        server = ExamServer(data).start(URI.create(Configurations.load(app).hostUrl).port)
        forgetFileProviderRoots()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = 0; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = 1; orientation = 270 })
        for (id in 0..1) Camera.open(id).apply {
            parameters.set("preview-size-values", "${PREVIEW}x$PREVIEW")
            release()
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // the QR scan's result, then the download screen runs: download, validation, data complete
        val qr = (fragment() as SplashFragment).viewModelFactory.create(QrViewModel::class.java)
        runBlocking { qr.setNewDownload("EXAM2026A", "期末考试", "第一中学").join() }
        navigate(R.id.dataDownloadingFragment)
        awaitMain(60_000) { nav.currentDestination?.id == R.id.dataCompleteFragment }
    }

    fun fragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun navigate(id: Int) {
        activity.runOnUiThread { nav.navigate(id) }
        awaitMain { nav.currentDestination?.id == id }
    }

    /** Home screen -> "开始核验" -> classroom and subject selection. */
    fun openClassroomSelection() {
        view<View>(R.id.btn_backToHome).tap()
        awaitMain { nav.currentDestination?.id == R.id.splashFragment && activity.findViewById<View>(R.id.tv_start) != null }
        awaitMain { view<android.widget.TextView>(R.id.tv_start).text == "开始核验" }
        view<View>(R.id.btn_start).tap()
        awaitMain { nav.currentDestination?.id == R.id.classroomAndSubjectSelectFragment }
    }

    /**
     * Behind the licence, as the slide would go on if the licence were granted: the selection screen ran the SDK's
     * init (refused); the engine starts with the SDK's own call, the app's repository loads the students of 语文 in
     * both rooms into the face library, and the test navigates to the face check-in in place of the refused slide.
     */
    fun startBehindTheLicence(): FaceSdkRepository {
        behind = true
        if (nav.currentDestination?.id != R.id.classroomAndSubjectSelectFragment) navigate(R.id.classroomAndSubjectSelectFragment)
        FaceManager.getInstance().init(app)
        check(FaceManager.getInstance().initEngine(app) == 0)
        val select = fragment() as ClassroomAndSubjectSelectFragment
        val vm = select.viewModelFactory.create(ClassroomSubjectSelectViewModel::class.java)
        val repo = ClassroomSubjectSelectViewModel::class.java.getDeclaredField("faceSdkRepo")
            .apply { isAccessible = true }.get(vm) as FaceSdkRepository
        runBlocking(Dispatchers.IO) { repo.loadFaceData(today, "语文", listOf("101", "102")) }
        repo.isBackCamera = true
        activity.runOnUiThread { nav.navigate(R.id.action_classroomAndSubjectSelectFragment_to_facialIdentifyFragment) }
        awaitMain { nav.currentDestination?.id == R.id.facialIdentifyFragment && fragment().isResumed }
        startCamera()
        return repo
    }

    /** The surface texture becomes available, as the system reports it: the view opens and configures the camera. */
    fun startCamera() {
        val cameraView = view<OldCameraTextureView>(R.id.cameraView)
        val texture = SurfaceTexture(0)
        cameraView.setSurfaceTexture(texture)
        cameraView.surfaceTextureListener?.onSurfaceTextureAvailable(texture, cameraView.width, cameraView.height)
        PaFaceSDk.startFrameDetect()
    }

    /** The open camera delivers a preview frame of [photo] (a student's photo, or any picture). */
    fun showToCamera(photo: File) = showToCamera(ImageIO.read(photo))

    /** A checkerboard: a face to the stand-in engine, like none of the students. */
    fun unknownFace() = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB).apply {
        for (y in 0 until 48) for (x in 0 until 48) setRGB(x, y, if ((x / 12 + y / 12) % 2 == 1) 0xffffff else 0)
    }

    fun showToCamera(image: BufferedImage) {
        val camera = OldCameraTextureView::class.java.getDeclaredField("mCamera").apply { isAccessible = true }
            .get(view(R.id.cameraView)) as Camera
        val frame = BufferedImage(PREVIEW, PREVIEW, BufferedImage.TYPE_INT_RGB)
        frame.createGraphics().drawImage(image, 0, 0, PREVIEW, PREVIEW, null)
        val png = ByteArrayOutputStream().also { ImageIO.write(frame, "png", it) }.toByteArray()
        shadowOf(camera).invokePreviewCallback(StandInFaceEngine.nv21OfImage(png))
    }

    fun photo(studentId: String) = File("stubs/examserver/data/photos/p$studentId.png")

    /** Waits for a shown dialog of type [T]. */
    inline fun <reified T : Dialog> dialog(): T {
        awaitMain { (ShadowDialog.getLatestDialog() as? T)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as T
    }

    /** Drags the slider of a SlideRelativeLayout to the right and lets go. */
    fun slide(layout: View) {
        val x = layout.width / 10f
        val y = layout.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x + step * layout.width / 15f, y, 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + layout.width * 2 / 3f, y, 0))
    }

    private var behind = false

    fun close() {
        if (behind) {
            PaFaceSDk.stopFrameDetect()
            FaceManager.getInstance().release()
        }
        ShadowCamera.clearCameraInfo()
        server.stop()
    }
}
