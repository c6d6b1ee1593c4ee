/*
 * Shows a full-screen camera preview for a demo check-in, passing each frame to the face SDK and
 * acting on its detection results. Frames go from cameraView's callback into PaFaceSDk. The SDK's
 * listener pauses frame offering while it handles a result, searches the local library for the
 * detected feature, and on a match saves the face id through ExamDataManager and shows a success
 * dialog. Offering restarts when a dialog is dismissed, or at once when no dialog is shown.
 * onResume opens the camera, asking for permission if needed, and starts detection once auth
 * reports authorized; onPause stops detection and closes the camera.
 */
package com.pingan.ai.invigilation.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import com.pingan.ai.face.common.PaAccessControlMessage
import com.pingan.ai.face.impl.OnFaceDetectListener
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.ui.dialog.DemoFaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.dialog.FaceTipsDialog
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.createBitmapFromNV21
import com.pingan.mobilebase.video.camera.FrameDataCallback
import kotlinx.android.synthetic.main.activity_face_recognize.*

class DemoFaceRecognizeActivity : AppBaseActivity() {

    // Rotation animator for the recognition spinner. It is created on the first start, so other
    // code checks isInitialized before using it.
    private lateinit var ivRecognition: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_recognize)
        fullScreenRemainBottomNav(topBarContainer)

        initViews()
        initClickEvents()
        initFaceSDK()

        // 相机
        cameraView.setFrameDataCallback(object : FrameDataCallback {
            override fun onFrameData(frameData: ByteArray, cameraWidth: Int, cameraHeight: Int) {
                // Facing and orientation are read on every frame, so values changed by
                // switchCamera apply from the next frame.
                PaFaceSDk.feedCameraFrameBuffer(frameData, cameraView.mCameraFacing, cameraView.mCameraImageOri, cameraWidth, cameraHeight)
            }
        })
        startRecognitionAnim()
    }

    private fun startRecognitionAnim() {
        // The first call builds an endless 0 to 361 degree spin lasting 900 ms per turn. Later
        // calls cancel a running spin and restart it from the beginning.
        if (!this::ivRecognition.isInitialized) {
            val animator = ObjectAnimator.ofFloat(ivRecognitionAnim, "rotation", 0F, 361F)
            animator.interpolator = LinearInterpolator()
            animator.duration = 900L
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.start()
            ivRecognition = animator
        } else {
            if (ivRecognition.isStarted) {
                ivRecognition.cancel()
            }
            ivRecognition.start()
        }
    }

    private fun initViews() {
        // The liveness switch and the seat-check button are hidden and disabled, and nothing in
        // this class shows them again.
        vLivenessSwitchContainer.visibility = View.INVISIBLE
        vLivenessSwitchContainer.isClickable = false
        vLivenessSwitchContainer.isEnabled = false

        checkSeatBtnContainer.visibility = View.INVISIBLE
        btnCheckSeat.visibility = View.INVISIBLE
        btnCheckSeat.isEnabled = false
        btnCheckSeat.isClickable = false
    }

    private fun initClickEvents() {
        btnSwitchCamera.setOnClickListener {
            cameraView.switchCamera()
        }

        btnClose.setOnClickListener {
            finish()
        }
    }


    private fun initFaceSDK() {
        PaFaceSDk.faceFrameDetectListener(object : OnFaceDetectListener() {
            override fun onFaceDetectResult(result: PaFrameFaceDetectResult?) {
                // Offering stops before the result is handled. Every branch below must call
                // startOffer, either directly or from a dismiss listener, or detection stays
                // paused.
                PaFaceSDk.stopOffer()

                if (result == null) {
                    PaFaceSDk.startOffer()
                    return
                }

                when (result.message) {
                    0 -> {

                        val searchResult = PaFaceSDk.compareWithLocalLibrary(result.feature)
                        // A match needs the search message to be 0 and the score to be strictly
                        // above the threshold. For example, a score of 0.80 against a threshold of
                        // 0.80 is not a match, so offering resumes below.
                        if (searchResult.message == 0 && searchResult.compareScore > searchResult.compareThreshold) {

                            // If no bitmap can be built from the frame, the match is dropped,
                            // nothing is saved and offering resumes.
                            val bitmap = result.createBitmapFromNV21() ?: run {
                                PaFaceSDk.startOffer()
                                return
                            }

                            // The matched face id is used both as the saved check-in value and as
                            // the name shown in the dialog.
                            val peopleName = searchResult.face.id
                            ExamDataManager.saveDemoCheckInInfo(peopleName)

                            val dialog = DemoFaceRecognizeSuccessDialog(mContext)
                            dialog.bitmap = bitmap
                            dialog.name = peopleName
                            dialog.setOnDismissListener { PaFaceSDk.startOffer() }
                            // The dialog stays up for 2000 ms. Returning here skips the startOffer
                            // below, so offering waits until the dialog is dismissed.
                            dialog.show(2000L)
                            return
                        }

                        PaFaceSDk.startOffer()
                    }

                    // no face in frame
                    PaAccessControlMessage.NO_FACE -> {
                        // Tip dialogs also hold offering paused while they show for 2000 ms.
                        val faceTipsDialog = FaceTipsDialog(mContext)
                        faceTipsDialog.setOnDismissListener { PaFaceSDk.startOffer() }
                        faceTipsDialog.show("no_face", 2000L)
                    }

                    // more than one face in frame
                    PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> {
                        val faceTipsDialog = FaceTipsDialog(mContext)
                        faceTipsDialog.setOnDismissListener { PaFaceSDk.startOffer() }
                        faceTipsDialog.show("multi_face", 2000L)
                    }

                    else -> {
                        // Any other message resumes offering at once, with no feedback to the
                        // user.
                        PaFaceSDk.startOffer()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        onResumeOpenCamera()

        // If auth does not report authorized, startFrameDetect is never called, although the
        // camera is already open.
        PaFaceSDk.auth(this) { authorized, _ ->
            if (authorized) {
                PaFaceSDk.startFrameDetect()
            }
        }
    }

    override fun onPause() {
        // Detection is stopped before the camera is closed.
        PaFaceSDk.stopFrameDetect()
        cameraView.closeCamera()
        super.onPause()
    }

    override fun onDestroy() {
        // The animator may never have been created, and the guard avoids an uninitialized-property
        // exception.
        if (this::ivRecognition.isInitialized) {
            ivRecognition.cancel()
        }
        super.onDestroy()
    }

    private fun onResumeOpenCamera() {
        if (cameraView.hasPermissions()) {
            cameraView.openCamera()
        } else {
            // On denial only a toast is shown, and the camera stays closed until the next onResume
            // asks again.
            Dexter.withActivity(this)
                .withPermissions(arrayListOf(Manifest.permission.CAMERA))
                .withListener(object : BaseMultiplePermissionsListener() {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            cameraView.openCamera()
                        } else {
                            centerToast("需要打开相机权限")
                        }
                    }
                })
                .check()
        }
    }
}
