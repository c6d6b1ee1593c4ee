package com.pingan.ai.invigilation.utils

import android.app.Activity
import android.hardware.Camera
import com.pingan.ai.auth.common.AuthConfig
import com.pingan.ai.face.common.PaAccessControlMessage
import com.pingan.ai.face.entiry.PaAccessControlFace
import com.pingan.ai.face.impl.OnFaceDetectListener
import com.pingan.ai.face.impl.OnPaAccessControlInitListener
import com.pingan.ai.face.manager.PaAccessControl
import com.pingan.ai.face.result.PaFaceCompareResult
import com.pingan.ai.face.result.PaImageFaceDetectResult
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.PaFaceAuthLogger
import java.util.Properties

/**
 * The app's one way into the face SDK: licence and engine start, live frame detection, the local
 * face library and compares. The licence server's address and the SDK's app credentials come from
 * the settings file res/raw/exam_settings.properties.
 */
object PaFaceSDk {

    /** True once the licence was granted and the engine started. */
    var authSuccess = false
        private set

    private val sdk: PaAccessControl get() = PaAccessControl.getInstance()

    fun auth(activity: Activity, callback: (Boolean, String) -> Unit = PaFaceAuthLogger) {
        val settings = Properties()
        activity.resources.openRawResource(R.raw.exam_settings).use { settings.load(it) }
        AuthConfig.serverUrl = settings.getProperty("licenseServerUrl")
        val code = sdk.init(
            activity.application,
            settings.getProperty("faceAppId"),
            settings.getProperty("faceAppKey"),
            settings.getProperty("faceSecretKey"),
            object : OnPaAccessControlInitListener {
                override fun onSuccess() {
                    authSuccess = true
                    callback(true, "")
                }

                override fun onError(errCode: Int) {
                    authSuccess = false
                    callback(false, "$errCode")
                }
            })
        if (code != 0) callback(false, "$code")
    }

    fun release() = sdk.release()

    fun startFrameDetect() = sdk.startFrameDetect()

    fun stopFrameDetect() = sdk.stopFrameDetect()

    fun startOffer() = sdk.startOffer()

    fun stopOffer() = sdk.stopOffer()

    /** [cameraFacing] is the Camera.CameraInfo facing, [imageOri] the frame's rotation in degrees. */
    fun feedCameraFrameBuffer(frame: ByteArray, cameraFacing: Int, imageOri: Int, width: Int, height: Int) {
        val isFrontCam = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) 1 else 0
        sdk.offerFrameBuffer(frame, width, height, imageOri, isFrontCam)
    }

    fun faceFrameDetectListener(listener: OnFaceDetectListener) = sdk.setOnPaAccessControlListener(listener)

    /** 1:N against the library; a feature the SDK refuses gives message 1006. */
    fun compareWithLocalLibrary(feature: FloatArray): PaFaceCompareResult =
        sdk.compareFaceToAll(feature) ?: PaFaceCompareResult(PaAccessControlMessage.ILLEGAL_ARGUMENT, null, 0f, 0f)

    fun compareFaceToFace(feature: FloatArray, feature2: FloatArray): PaFaceCompareResult =
        sdk.compareFace(feature, feature2) ?: PaFaceCompareResult(PaAccessControlMessage.ILLEGAL_ARGUMENT, null, 0f, 0f)

    fun detectFace(imagePath: String): PaImageFaceDetectResult? = sdk.detectFaceByFile(imagePath)

    fun queryFaceById(id: String): PaAccessControlFace? = sdk.queryLocalFace(id)

    fun clearFaceLibrary() = sdk.deleteLocalFaces()

    /** Loads every `<id>.bin` feature file of [dir] into the library. */
    fun addLocalFacesToLibrary(dir: String) = sdk.inputLocalFaces(dir)

    fun numOfFaceInLibrary(): Int = sdk.queryLocalFaces()?.size ?: 0
}
