/*
 * Runs a face check-in screen: camera preview frames go from cameraView into PaFaceSDk, and the
 * SDK's callbacks drive on-screen tips, a check that the face lies inside the scan area, and the
 * view model's identify call. When a detection result arrives, the SDK's frame offering is paused
 * with stopOffer. It is resumed with startOffer once the result is rejected or a dialog it led to
 * is handled. View model LiveData drives the screen: an identify success or failure opens a
 * dialog, counts update a label, and a quit request either leaves or asks for confirmation.
 * onResume opens the camera and starts detection after SDK auth, and onPause stops both.
 */
package com.pingan.ai.invigilation.ui.facialCheckIn

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.pingan.ai.face.common.PaAccessControlMessage
import com.pingan.ai.face.impl.OnFaceDetectListener
import com.pingan.ai.face.result.PaFaceDetectFrame
import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.dexterRequestPermission
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeFailedDialog
import com.pingan.ai.invigilation.ui.dialog.FaceRecognizeSuccessDialog
import com.pingan.ai.invigilation.ui.facialCheckIn.pojo.FaceIdentifySuccess
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.video.camera.FrameDataCallback
import com.pingan.mobilebase.video.camera.ui.OldCameraTextureView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.facial_identify_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacialIdentifyFragment : Fragment() {

    /**
     * Scan area, built lazily from scanDecorateFrame's bounds on the next camera frame whenever it
     * is empty. It starts empty and is emptied again on camera switch. While it is empty, every
     * detection result is ignored.
     */
    private val scanFrame = RectF()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onActivityCreated; the click handlers, observers and SDK callbacks all use it, so
     * none of them may run earlier.
     */
    private lateinit var viewModel: FacialIdentifyViewModel
    /**
     * Built once by startIdentifyAnim and reused when the view is recreated.
     */
    private lateinit var ivRecognition: ObjectAnimator

    @Inject
    lateinit var toastUtils: ToastUtils

    override fun onAttach(context: Context) {
        // Dagger Android's fragment injection goes before super.onAttach, so viewModelFactory and
        // toastUtils are set before any later lifecycle method reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.facial_identify_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FacialIdentifyViewModel::class.java)

        // Besides flipping the camera, this flips the view model's stored facing and empties
        // scanFrame, so results are dropped until the next frame rebuilds the area.
        btn_SwitchCamera.onClick {
            cameraView.switchCamera()
            viewModel.switchCameraFacing()
            scanFrame.setEmpty()
        }

        btn_Close.onClick {
            viewModel.quitRequest()
        }

        btn_ViewCheckInDetail.onClick {
            findNavController().navigate(R.id.action_facialIdentifyFragment_to_checkInDetailFragment)
        }

        // The stored facing picks the camera: true selects the back camera, false the front.
        if (viewModel.initCameraFacing()) {
            cameraView.useBackCamera()
        } else {
            cameraView.useFrontCamera()
        }
        cameraView.setFrameDataCallback(object : FrameDataCallback {
            override fun onFrameData(frameData: ByteArray, width: Int, height: Int) {
                // Built from the decoration view's bounds at frame time, after layout has sized
                // it, rather than once at setup.
                if (scanFrame.isEmpty) {
                    scanFrame.set(
                        scanDecorateFrame.left.toFloat(), scanDecorateFrame.top.toFloat(),
                        scanDecorateFrame.left.toFloat() + scanDecorateFrame.width, scanDecorateFrame.top + scanDecorateFrame.height.toFloat()
                    )
                }
                // Each frame goes to the SDK with the camera's current facing and image
                // orientation, even while a result is being handled.
                PaFaceSDk.feedCameraFrameBuffer(
                    frameData,
                    cameraView.mCameraFacing,
                    cameraView.mCameraImageOri, width, height
                )
            }
        })

        // 初始化人脸识别的回调
        PaFaceSDk.faceFrameDetectListener(object : OnFaceDetectListener() {
            override fun onFaceDetectFrame(message: Int, frame: PaFaceDetectFrame?) {
                // Per-frame tips; callbacks with a null frame show nothing.
                frame?.let { handleOnFaceDetectFrame(message, it) }
            }

            override fun onFaceDetectResult(detectResult: PaFrameFaceDetectResult?) {
                // An empty scanFrame contains no rect, so the position check in onFaceDetectOk
                // could never pass; the result is dropped and offering is left as it was.
                if (scanFrame.isEmpty) return
                // Offering is paused before handling. A null result resumes it at once; otherwise
                // handleOnFaceDetectResult decides when to resume.
                PaFaceSDk.stopOffer()
                detectResult?.let { handleOnFaceDetectResult(it) } ?: PaFaceSDk.startOffer()
            }
        })

        viewModel.identifySuccess.observe(viewLifecycleOwner, Observer {
            //人脸识别成功,弹出提示框提示考生
            tvTips.text = "人脸识别成功"
            // Offering stays paused while this dialog is open; its grant button resumes it.
            showSuccessDialog(it)
        })

        viewModel.shouldIdentifyManually.observe(viewLifecycleOwner, Observer {
            tvTips.text = "人脸识别失败"
            //需要手动签到
            showIdentifyManually()
        })

        viewModel.checkInNumbers.observe(viewLifecycleOwner, Observer {
            // The pair is shown as first/second, e.g. (12, 30) gives "12/30".
            tv_CheckInNumbers.text = "${it.first}/${it.second}"
        })

        // true navigates back to classroom and subject selection; false opens the check-in
        // confirmation dialog.
        viewModel.canQuit.observe(viewLifecycleOwner, Observer {
            if (it) goBack()
            else showCheckInConfirmDialog()
        })

        // Tied to this fragment's lifecycle and always enabled, so the system back key goes
        // through the same quitRequest as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.quitRequest()
            }
        })

        startIdentifyAnim()//开启识别动画

        viewModel.getCheckInNumbers()//获取签到人数
    }

    private fun startIdentifyAnim(){
        // On a recreated view, the existing animator is cancelled if running, retargeted to the
        // new ivRecognitionAnim and restarted; the first call builds it instead.
        if (::ivRecognition.isInitialized){
            if (ivRecognition.isStarted) ivRecognition.cancel()
            ivRecognition.setTarget(ivRecognitionAnim)
            ivRecognition.start()
        }else{
            // One turn from 0 to 361 degrees every 900 ms, linear, repeating without end until
            // cancelled.
            ivRecognition = ObjectAnimator.ofFloat(ivRecognitionAnim, "rotation", 0f, 361f).apply {
                interpolator = LinearInterpolator()
                duration = 900
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    private fun initClicks() {
        btn_SwitchCamera.onClick {
            cameraView.switchCamera()
            viewModel.switchCameraFacing()
            scanFrame.setEmpty()
        }

        btn_Close.onClick {
            viewModel.quitRequest()
        }

        btn_ViewCheckInDetail.onClick {
            findNavController().navigate(R.id.action_facialIdentifyFragment_to_checkInDetailFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // 授权检查
        onResumeOpenCamera()
        // The camera opens first; detection starts only when auth reports success, so a failed
        // auth leaves the preview running with no detection.
        PaFaceSDk.auth(requireActivity()) { success, _ ->
            if (success) PaFaceSDk.startFrameDetect()
        }
    }

    private fun onResumeOpenCamera() {
        // Without camera permission, a request is made through Dexter with two callbacks: one
        // shows a centered toast, the other opens the camera.
        if (cameraView.hasPermissions()) {
            cameraView.openCamera()
        } else {
            requireActivity().dexterRequestPermission(
                arrayListOf(Manifest.permission.CAMERA),
                { toastUtils.centerToast("需要打开相机权限") },
                { cameraView.openCamera() })

        }
    }

    override fun onPause() {
        super.onPause()
        // Detection stops before the camera closes, the reverse of onResume's order.
        PaFaceSDk.stopFrameDetect()
        cameraView.closeCamera()
    }

    override fun onDestroyView() {
        // Cancelled so it stops animating the view being destroyed. The instance is kept, and
        // startIdentifyAnim retargets it on the next view.
        if (::ivRecognition.isInitialized) ivRecognition.cancel()
        super.onDestroyView()
    }

    private fun handleBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.quitRequest()
            }
        })
    }

    private fun initCamera() {
        if (viewModel.initCameraFacing()) {
            cameraView.useBackCamera()
        } else {
            cameraView.useFrontCamera()
        }
        cameraView.setFrameDataCallback(object : FrameDataCallback {
            override fun onFrameData(frameData: ByteArray, width: Int, height: Int) {
                if (scanFrame.isEmpty) {
                    scanFrame.set(
                        scanDecorateFrame.left.toFloat(), scanDecorateFrame.top.toFloat(),
                        scanDecorateFrame.left.toFloat() + scanDecorateFrame.width, scanDecorateFrame.top + scanDecorateFrame.height.toFloat()
                    )
                }
                PaFaceSDk.feedCameraFrameBuffer(
                    frameData,
                    cameraView.mCameraFacing,
                    cameraView.mCameraImageOri, width, height
                )
            }
        })
    }

    private fun initViewModelFacialIdentifySuccess() {
        viewModel.identifySuccess.observe(viewLifecycleOwner, Observer {
            //人脸识别成功,弹出提示框提示考生
            tvTips.text = "人脸识别成功"
            showSuccessDialog(it)
        })
    }

    private fun initViewModelIdentifyManually() {
        viewModel.shouldIdentifyManually.observe(viewLifecycleOwner, Observer {
            tvTips.text = "人脸识别失败"
            //需要手动签到
            showIdentifyManually()
        })
    }

    private fun initViewModelCheckInNumber() {
        viewModel.checkInNumbers.observe(viewLifecycleOwner, Observer {
            tv_CheckInNumbers.text = "${it.first}/${it.second}"
        })
    }

    private fun initViewModelQuit() {
        viewModel.canQuit.observe(viewLifecycleOwner, Observer {
            if (it) goBack()
            else showCheckInConfirmDialog()
        })
    }

    fun goBack() {
        findNavController().navigate(R.id.action_facialIdentifyFragment_to_classroomAndSubjectSelectFragment)
    }

    fun showCheckInConfirmDialog() {
        // Its dismiss listener resumes offering however it closes, including after either button.
        // Confirm opens the check-in detail page; cancel leaves the screen.
        CommonDataTipDialog(requireContext()).apply {
            setTitleText("签到信息未确认")
            setSubTitleText("本考试考生签到信息还未确认")
            setBtnCancelText("暂不确认")
            setBtnConfirmText("确认签到")
            setConfirmAction {
                dismiss()
                findNavController().navigate(R.id.action_facialIdentifyFragment_to_checkInDetailFragment)
            }
            setCancelAction {
                dismiss()
                goBack()
            }
            setOnDismissListener {
                PaFaceSDk.startOffer()
            }
            show()
        }
    }

    fun showSuccessDialog(info: FaceIdentifySuccess) {
        // It cannot be cancelled by touch or back, so only its two buttons close it. Grant submits
        // the check-in and then resumes offering. Wrong opens manual check-in without calling
        // startOffer here.
        FaceRecognizeSuccessDialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setPhotoPath(info.prePhotoPath)
            setName(info.studentName)
            setSeatNo(info.seatNumber)
            setStudentNo(info.studentId)
            setWrongAction {
                dismiss()
                //识别错人，跳转到考生信息签到页面
                findNavController().navigate(R.id.action_facialIdentifyFragment_to_manuallyCheckFragment)
            }
            setGrantAction {
                viewModel.submitStudentCheckInInfo(info)
                dismiss()
                PaFaceSDk.startOffer()
            }
            show()
        }
    }

    fun showIdentifyManually() {
        // Any dismissal, including the submit button's dismiss before it navigates to manual
        // check-in, resumes offering through the listener.
        FaceRecognizeFailedDialog(requireContext()).apply {
            setSubmitAction {
                dismiss()
                //跳转到考生信息签到页面
                findNavController().navigate(R.id.action_facialIdentifyFragment_to_manuallyCheckFragment)
            }
            setOnDismissListener {
                PaFaceSDk.startOffer()
            }
            show()
        }
    }

    private fun initFaceSdkCallback() {
        // 初始化人脸识别的回调
        PaFaceSDk.faceFrameDetectListener(object : OnFaceDetectListener() {
            override fun onFaceDetectFrame(message: Int, frame: PaFaceDetectFrame?) {
                frame?.let { handleOnFaceDetectFrame(message, it) }
            }

            override fun onFaceDetectResult(detectResult: PaFrameFaceDetectResult?) {
                if (scanFrame.isEmpty) return
                PaFaceSDk.stopOffer()
                detectResult?.let { handleOnFaceDetectResult(it) } ?: PaFaceSDk.startOffer()
            }
        })
    }

    fun handleOnFaceDetectResult(result: PaFrameFaceDetectResult) =
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Only code 0 goes on to the position check. Other codes show their tip, then offering
            // resumes.
            when (result.message) {
                // return@launch skips the trailing startOffer, so onFaceDetectOk decides whether
                // offering resumes. Codes not listed leave the tip unchanged but still resume
                // offering.
                0 -> return@launch onFaceDetectOk(result)
                PaAccessControlMessage.BLURNESS_FAILED, PaAccessControlMessage.YRP_FAILED -> tvTips.text = "画面抖动或模糊"
                PaAccessControlMessage.NO_FACE -> tvTips.text = "未检测到人脸"
                PaAccessControlMessage.TOO_DARK -> tvTips.text = "画面太暗"
                PaAccessControlMessage.TOO_BRIGHT -> tvTips.text = "画面太亮"
                PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> tvTips.text = "检测到多个人脸"
            }
            PaFaceSDk.startOffer()
        }

    suspend fun onFaceDetectOk(result: PaFrameFaceDetectResult) {
        val facefame = result.facePassFrame
        val frame = convertFaceFrameCoordination(facefame)
        // Only a face box wholly inside scanFrame is identified. Otherwise offering resumes so a
        // later frame can try again. After faceIdentify, offering stays paused until a dialog
        // opened from the view model's result resumes it.
        if (scanFrame.contains(frame)) {
            //人脸在扫描框内，进入识别流程
            viewModel.faceIdentify(result, cameraView.mCameraFacing.toString())
        } else {
            PaFaceSDk.startOffer()
        }


    }

    private fun showTips(msg: String) {
        tvTips.text = msg
    }

    private fun setScanFrame() {
        if (scanFrame.isEmpty)
            scanFrame.set(
                scanDecorateFrame.left.toFloat(), scanDecorateFrame.top.toFloat(),
                scanDecorateFrame.left.toFloat() + scanDecorateFrame.width, scanDecorateFrame.top + scanDecorateFrame.height.toFloat()
            )
    }

    // 将检测帧中的人脸框换算到预览视图坐标
    private fun convertFaceFrameCoordination(facefame: PaFaceDetectFrame): RectF {
        val faceFrame = RectF()
        faceFrame.left = facefame.rectX.toFloat()
        faceFrame.top = facefame.rectY.toFloat()
        faceFrame.right = facefame.rectX.toFloat() + facefame.rectW
        faceFrame.bottom = facefame.rectY.toFloat() + facefame.rectH
        // Example: frame 640x480 in a 1080x1440 view with previewScale 2, and a face at x=300,
        // y=200, w=40, h=80. Translating gives (520, 680, 560, 760). Scaling about (540, 720)
        // gives (500, 640, 580, 800). The front-camera mirror about x=540 keeps (500, 580) here.
        // The offset is then subtracted.
        val matrix = Matrix()
        val dx: Float = (cameraView.frameWidth / 2.toFloat())
        val dy = cameraView.frameHeight / 2.toFloat()
        val dx1: Float = (cameraView.width / 2.toFloat())
        val dy1 = cameraView.height / 2.toFloat()
        // Shifting by view center minus frame center puts the frame's center on the view's center.
        matrix.postTranslate(dx1 - dx, dy1 - dy)
        // Scaling is about the view center, so that center stays fixed while the frame grows or
        // shrinks to preview size.
        matrix.postScale(cameraView.previewScale, cameraView.previewScale, dx1, dy1)
        if (cameraView.mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front-camera preview is mirrored, so the box is flipped horizontally about the view
            // center to match.
            matrix.postScale(-1f, 1f, dx1, dy1)
        }
        matrix.postTranslate(-cameraView.offset.x.toFloat(), -cameraView.offset.y.toFloat())
        // mapRect stores the bounding box of the mapped corners, so left stays below right even
        // after the mirror.
        matrix.mapRect(faceFrame)
        return faceFrame
    }

    fun handleOnFaceDetectFrame(message: Int, frame: PaFaceDetectFrame) {
        // Any message not listed shows the "recognizing" tip. The blur tip covers every value from
        // BLURNESS_FAILED through YRP_FAILED, so which messages it catches follows those
        // constants' numeric order.
        when (message) {
            PaAccessControlMessage.NO_FACE -> showTips("未检测到人脸")
            PaAccessControlMessage.OUT_OF_MAX_FACE_NUM -> showTips("检测到多个人脸")
            PaAccessControlMessage.TOO_DARK -> showTips("画面太暗")
            PaAccessControlMessage.TOO_BRIGHT -> showTips("画面太亮")
            in PaAccessControlMessage.BLURNESS_FAILED..PaAccessControlMessage.YRP_FAILED -> showTips("画面抖动或模糊")
            else ->  showTips("人脸识别中...")
        }
    }
}
