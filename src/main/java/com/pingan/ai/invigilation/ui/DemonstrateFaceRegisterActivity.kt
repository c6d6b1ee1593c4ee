/*
 * Runs a demonstration face registration: camera preview frames go to the face SDK, and a
 * detection result with one face opens a registration dialog whose submission saves the face and
 * closes the screen. In onResume the camera is opened, or permission is requested first, and the
 * SDK is authorized before frame detection starts. In onPause detection stops and the camera
 * closes. Each result callback stops frame offering first, and offering resumes only when a result
 * is discarded or a tips dialog is dismissed, so results are handled one at a time. A rotating
 * animation runs the whole time the screen is shown.
 */
package com.pingan.ai.invigilation.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.pingan.ai.face.common.PaAccessControlMessage
import com.pingan.ai.face.impl.OnFaceDetectListener
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dialog.FaceRegisterDialog
import com.pingan.ai.invigilation.ui.dialog.FaceTipsDialog
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.createBitmapFromNV21
import com.pingan.mobilebase.video.camera.FrameDataCallback
import kotlinx.android.synthetic.main.activity_demonstrate_face_register.*

class DemonstrateFaceRegisterActivity : AppBaseActivity() {

    // Created on the first call to startRecognitionAnim, so a later call restarts the same
    // animator instead of building another one.
    private lateinit var ivRecognition: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demonstrate_face_register)
        fullScreenRemainBottomNav(topBarContainer)
        initFaceSDK()
        initClickEvent()
        setupCameraViewCallback()
        startRecognitionAnim()
    }

    /** 开始人脸识别动画 */
    private fun startRecognitionAnim() {
        // On the reuse path, a running animator is cancelled before start so the rotation begins
        // again from its start value.
        if (this::ivRecognition.isInitialized) {
            if (ivRecognition.isStarted) {
                ivRecognition.cancel()
            }
            ivRecognition.start()
        } else {
            val ivRecognition =
                ObjectAnimator.ofFloat(ivRecognitionAnim, "rotation", 0F, 361F)
            ivRecognition.interpolator = LinearInterpolator()
            ivRecognition.duration = 900L
            ivRecognition.repeatCount = ValueAnimator.INFINITE
            ivRecognition.start()
            this.ivRecognition = ivRecognition
        }
    }

    private fun initClickEvent() {
        btnSwitchCamera.setOnClickListener {
            cameraView.switchCamera()
        }
        btnClose.setOnClickListener { finish() }
    }


    private fun setupCameraViewCallback() {
        // Each preview frame is passed with the current camera facing and image orientation, along
        // with its width and height, for the SDK to read the buffer.
        cameraView.setFrameDataCallback(object : FrameDataCallback {
            override fun onFrameData(frameData: ByteArray, width: Int, height: Int) {
                PaFaceSDk.feedCameraFrameBuffer(
                    frameData,
                    cameraView.mCameraFacing,
                    (cameraView.mCameraImageOri),
                    width, height
                )
            }
        })
    }

    private fun initFaceSDK() {
        PaFaceSDk.faceFrameDetectListener(object : OnFaceDetectListener() {
            override fun onFaceDetectResult(detectResult: PaFrameFaceDetectResult?) {
                // Offering stays stopped while this result is handled. Each branch below either
                // calls startOffer again or, on success, leaves it stopped until the screen
                // finishes.
                PaFaceSDk.stopOffer()
                log("demonstrate face detect result ${detectResult?.message}")
                if (detectResult == null) {
                    PaFaceSDk.startOffer()
                    return
                }
                // 0: face detected, 1001: no face, 1005: multiple faces
                when (detectResult.message) {
                    // Message 0 is a detected face. The frame is turned into a bitmap, and if that
                    // gives null, offering simply resumes.
                    0 -> {
                        val previewBitmap = createBitmapFromNV21(detectResult)
                        if (previewBitmap == null) {
                            PaFaceSDk.startOffer()
                            return
                        }
                        val registerDialog = FaceRegisterDialog(mContext)
                        // Back and outside touches cannot close the dialog, and any dismissal
                        // finishes the activity.
                        registerDialog.setCancelable(false)
                        registerDialog.setCanceledOnTouchOutside(false)
                        registerDialog.setOnDismissListener { finish() }
                        // Submitting stores the bitmap, the detection's feature and the name
                        // entered in the dialog, then dismisses the dialog, which in turn finishes
                        // the activity.
                        registerDialog.submitAction = {
                            ExamDataManager.saveDemoFaceRegisterInfo(
                                previewBitmap,
                                detectResult.feature,
                                registerDialog.name
                            )
                            registerDialog.dismiss()
                        }
                        registerDialog.bitmap = previewBitmap
                        registerDialog.show()
                    }
                    // For too many faces or no face, a tips dialog is shown with a duration of
                    // 2000, and its dismissal restarts frame offering.
                    PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> {
                        val faceTipsDialog = FaceTipsDialog(mContext)
                        faceTipsDialog.setOnDismissListener { PaFaceSDk.startOffer() }
                        faceTipsDialog.show("multi_face", 2000)
                    }
                    PaAccessControlMessage.NO_FACE -> {
                        val faceTipsDialog = FaceTipsDialog(mContext)
                        faceTipsDialog.setOnDismissListener { PaFaceSDk.startOffer() }
                        faceTipsDialog.show("no_face", 2000)
                    }
                    else -> PaFaceSDk.startOffer()
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        onResumeOpenCamera()
        // Frame detection starts only when authorization succeeds. A failed result leaves frames
        // unprocessed, and its message string is ignored.
        PaFaceSDk.auth(this) { authResult: Boolean, _: String ->
            if (authResult) PaFaceSDk.startFrameDetect()
        }
    }

    private fun onResumeOpenCamera() {
        // Without camera permission, Dexter asks for it. A denial only shows a toast, and the
        // camera stays closed.
        if (cameraView.hasPermissions()) {
            cameraView.openCamera()
        } else {
            Dexter.withActivity(this).withPermissions(arrayListOf(Manifest.permission.CAMERA))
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
    override fun onPause() {
        // Detection is stopped before the camera is closed.
        PaFaceSDk.stopFrameDetect()
        cameraView.closeCamera()
        super.onPause()
    }
}
