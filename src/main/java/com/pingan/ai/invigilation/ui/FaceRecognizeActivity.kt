/*
 * Runs a face check-in screen: camera preview frames go into the face SDK, whose listener sends
 * quality messages for each frame and, while offering is on, a detect result. On a result,
 * offering stops. The face rect is mapped into view coordinates and must lie fully inside the scan
 * frame. Liveness (when the toggle is on) and a comparison against the local library then choose
 * between a manual-recognition dialog and a success dialog that looks up the student. Rejected
 * results call startDetect to resume offering. onResume opens the camera and starts frame
 * detection once SDK auth succeeds, and onPause stops both.
 */
package com.pingan.ai.invigilation.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.pingan.ai.face.common.PaAccessControlMessage
import com.pingan.ai.face.impl.OnFaceDetectListener
import com.pingan.ai.face.result.PaFaceDetectFrame
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.createBitmapFromNV21
import com.pingan.ai.invigilation.utils.isComparePass
import com.pingan.ai.invigilation.utils.isOK
import com.pingan.ai.invigilation.viewmodel.CheckInViewModel
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.video.camera.FrameDataCallback

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import kotlin.math.max

import kotlinx.android.synthetic.main.activity_face_recognize.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okio.Okio

class FaceRecognizeActivity : AppBaseActivity() {

    /**
     * Created on first access; initViewModel observes its num, and getNumbers asks it to reload
     * the counts for the current scenario.
     */
    private val mCheckInVM: CheckInViewModel by lazy {
        getViewModel(CheckInViewModel::class.java)
    }
    /**
     * Parsed from the launching intent in onCreate, then used for schedule lookups and copied into
     * every intent that getStartActivityIntent builds.
     */
    private lateinit var mScenarioHelper: ScenarioHelper
    /**
     * lateinit, so startRecognitionAnim and stopRecognitionAnim check isInitialized before
     * touching it.
     */
    private lateinit var ivRecognition: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognize)

        this.fullScreenRemainBottomNav(findViewById<RelativeLayout>(R.id.topBarContainer))

        mScenarioHelper = ScenarioHelper.parseIntent(intent)

        initClickEvent()
        initViewModel()
        cameraView.useBackCamera()
        // Called for each preview frame. scanFrame is filled from scanDecorateFrame's bounds on
        // the first frame after it becomes empty, which happens at start and after a camera
        // switch, because layout has run by then. Every frame is forwarded to the SDK with the
        // current facing and orientation.
        cameraView.setFrameDataCallback(object : FrameDataCallback {
            override fun onFrameData(frameData: ByteArray, width: Int, height: Int) {
                if (scanFrame.isEmpty) {
                    scanFrame.set(
                        scanDecorateFrame.left.toFloat(),
                        scanDecorateFrame.top.toFloat(),
                        (scanDecorateFrame.left + scanDecorateFrame.width).toFloat(),
                        (scanDecorateFrame.top + scanDecorateFrame.height).toFloat()
                    )
                }
                PaFaceSDk.feedCameraFrameBuffer(
                    frameData,
                    cameraView.getMCameraFacing(),
                    cameraView.getMCameraImageOri(),
                    width,
                    height
                )
            }
        })

        PaFaceSDk.faceFrameDetectListener(object : OnFaceDetectListener() {
            override fun onFaceDetectFrame(msg: Int, param: PaFaceDetectFrame?) {
                faceFrameView.clearIfNoDraw()
                // Tips change at most once every 3 seconds. tipTime starts at -1, so the first
                // message shows at once, and messages inside the window are ignored apart from
                // clearIfNoDraw.
                if (System.currentTimeMillis() - tipTime > TimeUnit.SECONDS.toMillis(3)) {
                    tipTime = System.currentTimeMillis()
                    when (msg) {
                        PaAccessControlMessage.BLURNESS_FAILED,
                        PaAccessControlMessage.YRP_FAILED -> {
                            faceTipsView.show("fuzzy")
                            tvTips.text = "画面抖动或模糊"
                        }
                        PaAccessControlMessage.TOO_DARK -> {
                            faceTipsView.show("too_dark")
                            tvTips.text = "画面太暗"
                        }
                        PaAccessControlMessage.TOO_BRIGHT -> {
                            faceTipsView.show("too_bright")
                            tvTips.text = "画面太亮"
                        }
                        PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> {
                            faceTipsView.show("multi_face")
                            tvTips.text = "检测到多个人脸"
                        }
                        else -> {
                            faceTipsView.hide()
                            tvTips.text = "系统正在检测"
                        }
                    }
                }

            }

            override fun onFaceDetectResult(result: PaFrameFaceDetectResult?) {
                // A result that arrives before scanFrame is set is dropped without stopOffer, so
                // the SDK keeps offering frames.
                if (scanFrame.isEmpty) {
                   return
                }
                // Pauses further results until startDetect calls startOffer again.
                PaFaceSDk.stopOffer()
                onFaceDetectResultHandlerEx(result)
            }

        })

        defaultLivenessSetting()
        startRecognitionAnim()
    }

    private fun setTouchFocus() {
        scanDecorateFrame.onClick {
            cameraView.tryFocusManually();
        }
    }

    var tipTime = -1L
    /**
     * Scan area in view coordinates. Rejection at the contains check compares face rects against
     * it.
     */
    private val scanFrame = RectF()
    /**
     * Runs on the main dispatcher. Each rejection branch calls startDetect. The failed dialog
     * resumes detection when dismissed, and the success dialog resumes on grant.
     */
    private fun onFaceDetectResultHandlerEx(result: PaFrameFaceDetectResult?) =
        GlobalScope.launch(Dispatchers.Main) {
            if (result == null) {
                faceTipsView.show("no_face")
                tvTips.text = "未检测到人脸"
                startDetect()
            } else {
                when (result.message) {
                    PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> {
                        startDetect()
                        faceTipsView.show("multi_face")
                        tvTips.text = "检测到多个人脸"
                    }
                    PaAccessControlMessage.TOO_DARK -> {
                        startDetect()
                        faceTipsView.show("too_dark")
                        tvTips.text = "画面太暗"
                    }

                    PaAccessControlMessage.BLURNESS_FAILED,
                    PaAccessControlMessage.YRP_FAILED -> {
                        startDetect()
                        faceTipsView.show("fuzzy")
                        tvTips.text = "画面抖动或模糊"
                    }


                    PaAccessControlMessage.TOO_BRIGHT -> {
                        startDetect()
                        faceTipsView.show("too_bright")
                        tvTips.text = "画面太亮"
                    }
                    // Message 0 is the only branch that examines the face. Messages not listed
                    // fall to else and restart detection.
                    0 -> {

                        // Builds the face rect in camera-frame pixels from x, y, width and height;
                        // for example x=100, w=200 gives left 100 and right 300.
                        val faceFramePoint = RectF()
                        faceFramePoint.left = result.facePassFrame.rectX.toFloat()
                        faceFramePoint.top = result.facePassFrame.rectY.toFloat()
                        faceFramePoint.right =
                            result.facePassFrame.rectX.toFloat() + result.facePassFrame.rectW
                        faceFramePoint.bottom =
                            result.facePassFrame.rectY.toFloat() + result.facePassFrame.rectH

                        // Map the face rect from camera frame coordinates to view coordinates
                        val mat = Matrix()
                        // Example: a 640x480 frame in a 1080x1440 view is translated by (540-320,
                        // 720-240) = (220, 480), so the frame centre (320,240) lands on the view
                        // centre (540,720). Scaling about that centre then leaves it fixed.
                        val fmc = cameraView.getFrameWidth() / 2f
                        val fmv = cameraView.getFrameHeight() / 2f
                        val mc = cameraView.getWidth() / 2f
                        val mv = cameraView.getHeight() / 2f
                        mat.postTranslate(mc - fmc, mv - fmv) // Align the frame centre with the view centre
                        mat.postScale(cameraView.previewScale, cameraView.previewScale, mc, mv)
                        if (cameraView.getMCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            mat.postScale(-1f, 1f, mc, mv) // Mirror image
                        }
                        // The crop offset is subtracted last, so it applies in view pixels after
                        // scaling and mirroring.
                        mat.postTranslate(
                            -cameraView.getOffset().x.toFloat(),
                            -cameraView.getOffset().y.toFloat()
                        ) // Translation for crop

                        mat.mapRect(faceFramePoint)
                        // RectF.contains needs the whole mapped face inside scanFrame, so a face
                        // that only partly overlaps is rejected and detection restarts.
                        if (!scanFrame.contains(faceFramePoint)) {
                            log("face not in the scan frame ${scanFrame.toString()}  $faceFramePoint")
                            startDetect()
                            return@launch
                        }



                        log("liveness socre:${result.livenessScore} threshold:${result.livenessThreshold} - blur: $${result.facePassFrame?.blurness} ")
                        // The tag holds the liveness toggle as a Boolean. defaultLivenessSetting
                        // sets it in onCreate, before onResume starts frame detection.
                        val liveFlagEnable = vLivenessSwitchContainer.tag as Boolean


                        // Liveness rejects only while the toggle is on. With it off, a low-score
                        // face goes straight to comparison.
                        if (result.livenessScore < result.livenessThreshold && liveFlagEnable) {
                            startDetect()
                        } else {
                            val nv21Bitmap = createBitmapFromNV21(result)!!
                            val feature = result.feature
                            // Caches the frame bitmap and feature in ExamDataManagerV2 for the
                            // manual-recognition flow; the success path reads the bitmap back
                            // below.
                            ExamDataManagerV2.tmpPhotoFeaCacheForManually = Pair(nv21Bitmap, feature)

                            val compareResult = PaFaceSDk.compareWithLocalLibrary(feature)
                            log("${compareResult.compareThreshold} ${compareResult.compareScore} ${compareResult.face?.id} ${compareResult.message} ")

                            // Either a non-OK comparison message or a score that does not pass
                            // sends the user to the manual dialog instead of the student lookup.
                            if (!compareResult.isOK || !compareResult.isComparePass) {
                                showRecognizeManually(result)
                            } else {
                                val bmp = ExamDataManagerV2.tmpPhotoFeaCacheForManually?.first
                                if (bmp == null) {
                                    startDetect()
                                    return@launch
                                }
                                // await suspends this main-thread coroutine without blocking it.
                                // Only the first schedule returned for the matched face id is
                                // used, and an empty list restarts detection.
                                val studentList = ExamDataManagerV2.getSchedulesByScenarioAsync(
                                    mScenarioHelper,
                                    compareResult.face.id
                                ).await()
                                if (studentList.isEmpty()) {
                                    startDetect()
                                    return@launch
                                }
                                val student = studentList[0]

                                val studentId = student.examStudentId!!
                                val student1 = ExamDataManagerV2.getStudentNameAsync(studentId).await()

                                val cameraFacing = cameraView.getMCameraFacing()
                                // The camera facing is captured now, so the grant upload reports
                                // the camera that matched, even if it is switched later.
                                val photoFilePreview =
                                    ExamDataManagerV2.getStudentPreviewPhotoFile(studentId)
                                val previewBmp = decodeStudentPreview(photoFilePreview)



                                faceTipsView.hide()
                                // Not cancelable, so only the wrong or grant actions close it.
                                val dialog: FaceRecognizeSuccessDialog =
                                    FaceRecognizeSuccessDialog(mContext)
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialog.photo = previewBmp
                                dialog.setName(student1)
                                dialog.setSeatNo(student.examStudentSeat)
                                dialog.setStudentNo(student.examStudentId)
                                // Opens manual recognition with the scenario extras and does not
                                // call startDetect itself.
                                dialog.setWrongAction {
                                    val intent =
                                        getStartActivityIntent(FaceRecognizeManually::class.java);
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                                dialog.setGrantAction {
                                    // Runs in the background. A student whose checkInUploadState
                                    // is 0 returns early and is not updated. Otherwise the
                                    // check-in is recorded with the captured bitmap, facing and
                                    // score, counts refresh on the main thread, and then the
                                    // real-time upload starts.
                                    GlobalScope.launch {
                                        val check = student.checkInUploadState == 0
                                        if (check) return@launch
                                        val studentNew = ExamDataManagerV2.updateSchedulesCheckInAsync(
                                            student,
                                            bmp,
                                            "1",
                                            "1",
                                            cameraFacing.toString(),
                                            compareResult.compareScore.toString()
                                        ).await()
                                        launch(Dispatchers.Main) {
                                            getNumbers()
                                        }
                                        ExamDataManagerV2.uploadRealTimeAsync(studentNew)
                                    }.apply {
                                        // apply runs at once on the calling thread, so the dialog
                                        // closes and detection resumes without waiting for the
                                        // update or upload to finish.
                                        dialog.dismiss()
                                        startDetect()
                                    }

                                }
                                dialog.show()

                            }
                            // Set right after a dialog is shown, whichever path was taken, not
                            // after the user acts on it.
                            tvTips.text = "检测成功"

                        }
                    }
                    else -> {
                        startDetect()
                    }
                }
            }
        }

    /**
     * Restarts the existing animator from the beginning if it was built; otherwise builds an
     * endless linear rotation of 900 ms per cycle.
     */
    private fun startRecognitionAnim() {
        if (::ivRecognition.isInitialized) {
            ivRecognition.apply {
                if (isStarted) cancel()
                start()
            }
        } else {
            ivRecognition = ObjectAnimator.ofFloat(ivRecognitionAnim, "rotation", 0f, 361f).apply {
                interpolator = LinearInterpolator()
                duration = 900
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    private fun stopRecognitionAnim() {
        if (::ivRecognition.isInitialized) ivRecognition.apply {
            if (isStarted) cancel()
        }
    }

    /**
     * Decodes in two passes: first bounds only, then with inSampleSize. Example: 1200x900 gives
     * max(1200/300, 900/300) = max(4, 3) = 4, so it decodes to about 300x225. Images under 300 px
     * on both sides give 0, which is clamped to 1.
     */
    fun decodeStudentPreview(photoFile: File): Bitmap {
        val op = BitmapFactory.Options()
        op.inJustDecodeBounds = true
        BitmapFactory.decodeFile(photoFile.absolutePath, op)
        val scale =
            max(1, max(op.outWidth / 300, op.outHeight / 300))
        op.inSampleSize = scale
        op.inJustDecodeBounds = false
        val preBmp = BitmapFactory.decodeFile(photoFile.absolutePath, op)
        log("preBmp ${preBmp.width} x ${preBmp.height}")
        return preBmp
    }

    /**
     * Counterpart of stopOffer in onFaceDetectResult: lets the SDK deliver the next detect result.
     */
    fun startDetect() {
        log("startDetect")
        PaFaceSDk.startOffer()
        tvTips.text = "系统正在检测..."
    }

    private fun initViewModel() {
        liveDataObserve(mCheckInVM.num) {
            // Shows the count pair as first/second.
            tvSeatInfo.text = "${it.first}/${it.second}"
        }
    }


    /**
     * Any dismissal, including the one after submit, resumes detection through the dismiss
     * listener.
     */
    fun showRecognizeManually(result: PaFrameFaceDetectResult) {
        faceTipsView.hide()
        val dialog: FaceRecognizeFailedDialog = FaceRecognizeFailedDialog(mContext)
        dialog.setSubmitAction {
            val intent = getStartActivityIntent(FaceRecognizeManually::class.java);
            startActivity(intent)
            dialog.dismiss()

        }
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            startDetect()
        })
        dialog.show(1500)
    }

    /**
     * Counts refresh and the camera opens before auth. Frame detection starts only when auth
     * succeeds; a failed auth leaves detection off until the next resume.
     */
    override fun onResume() {
        super.onResume()
        getNumbers()
        onResumeOpenCamera()
        PaFaceSDk.auth(this) { success, _ ->
            if (success) {
                PaFaceSDk.startFrameDetect()
            }
        }
    }

    /**
     * Detection stops before the camera closes, so the SDK is not fed frames while the camera
     * shuts down.
     */
    override fun onPause() {
        PaFaceSDk.stopFrameDetect()
        cameraView.closeCamera()
        super.onPause()
    }

    override fun onDestroy() {
        stopRecognitionAnim()
        super.onDestroy()
    }


    fun getNumbers() {
        mCheckInVM.getCheckInNumbers(mScenarioHelper)
    }

    /**
     * Opens at once when permission is held. Otherwise it requests CAMERA through Dexter, and a
     * denial shows a toast and leaves the camera closed.
     */
    private fun onResumeOpenCamera() {
        if (cameraView.hasPermissions()) {
            cameraView.openCamera()
        } else {
            Dexter.withActivity(this@FaceRecognizeActivity)
                .withPermissions(arrayListOf(Manifest.permission.CAMERA))
                .withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            cameraView.openCamera()
                        } else {
                            centerToast("需要打开相机权限")
                        }
                    }
                }).check()
        }
    }

    private fun initClickEvent() {

        vLivenessSwitchContainer.onClick {
            switchLiveness()
        }

        // Emptying scanFrame makes the next frame rebuild it for the new camera. Results are
        // dropped until then.
        btnSwitchCamera.onClick {
            cameraView.switchCamera()
            scanFrame.setEmpty()
        }

        btnCheckSeat.onClick {
            val intent = getStartActivityIntent(SeatCheckingActivity::class.java);
            startActivity(intent)
        }

        btnClose.onClick {
            finish()
        }

    }

    /**
     * Flips the Boolean stored in the tag and redraws the icon to match.
     */
    private fun switchLiveness() {
        val curz = !(vLivenessSwitchContainer.tag as Boolean)
        vLivenessSwitchContainer.tag = curz
        updateLivenessStatusView()
    }

    private fun defaultLivenessSetting() {
        vLivenessSwitchContainer.tag = true
        updateLivenessStatusView()
    }

    private fun updateLivenessStatusView() {
        if (vLivenessSwitchContainer.tag as Boolean) {
            ivLivenessSwitchIcon.setImageResource(R.drawable.htkg_on)
        } else {
            ivLivenessSwitchIcon.setImageResource(R.drawable.htkg_off)
        }
    }

    /**
     * Copies the scenario extras into the new intent, so the next screen works on the same
     * scenario.
     */
    fun <T : Activity> getStartActivityIntent(clazz: Class<in T>): Intent {
        return Intent(mContext, clazz).apply {
            ScenarioHelper.copyIntentExtra(this, mScenarioHelper)
        }
    }

    private var writeSummary = false
    private fun writeSummaryInfoToSD() =
        GlobalScope.launch {
            if (!writeSummary) {
                writeSummary = true
                Okio.buffer(Okio.sink(FileOutputStream("sdcard/pingan_edu_info"))).use { it ->
                    it.writeString(
                        cameraView.summaryInfo?.toString() ?: "",
                        Charset.defaultCharset()
                    )
                }

            }

        }

}
