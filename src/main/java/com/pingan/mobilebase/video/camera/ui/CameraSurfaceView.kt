/*
 * Shows a live preview from a device camera inside a SurfaceView using the legacy Camera API. When
 * the view is built it scans the cameras and picks the front one, or the back one if there is no
 * front camera. openCamera either registers the view as its own SurfaceHolder callback or, once
 * surfaceChanged has stored a holder, opens the chosen camera. It then sets an NV21 preview,
 * display orientation and surface before starting the preview. closeCamera stops and releases
 * whichever camera is held in mCamera.
 */
package com.pingan.mobilebase.video.camera.ui

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import java.io.IOException

class CameraSurfaceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle), SurfaceHolder.Callback, Camera.PreviewCallback {

    private var hasBackCamera = false
    private var hasFrontCamera = false
    private var mHolder: SurfaceHolder? = null
    /**
     * Stays -1 when no front or back camera was found, which makes openCamera return without doing
     * anything.
     */
    private var mCameraFacing: Int = -1
    private var mCamera: Camera? = null

    init {
        checkCameraFacing()
    }

    private fun checkCameraFacing() {
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            when (cameraInfo.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> hasBackCamera = true
                Camera.CameraInfo.CAMERA_FACING_FRONT -> hasFrontCamera = true
            }
        }
        // The front camera takes priority, so a device with both cameras opens the front one.
        if (hasFrontCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        } else if (hasBackCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
        }
    }

    /**
     * 这里来开启通道
     */
    @Throws(IOException::class)
    fun openCamera() {
        if (mCameraFacing == -1) {
            return
        }
        // mHolder is assigned only in surfaceChanged, so the first call returns after registering
        // the callback, and the camera opens only on a call made after that.
        if (mHolder == null) {
            // register the SurfaceHolder.Callback so that surfaceChanged sets mHolder
            holder.addCallback(this)
        } else {
            openCameraInternal()
        }
    }

    @Throws(IOException::class)
    private fun openCameraInternal() {
        // This is never -1 here, because mCameraFacing is only set to a facing that
        // checkCameraFacing actually found.
        val cameraId = findCameraId(mCameraFacing)
        // Any Throwable from Camera.open, such as the camera already being in use, becomes null
        // and returns early, leaving mCamera unchanged.
        val camera: Camera? = try {
            Camera.open(cameraId)
        } catch (e: Throwable) {
            null
        } ?: return
        mCamera = camera
        val params = camera!!.parameters
        val sizes: List<Camera.Size> = params.supportedPreviewSizes
        // width and height are the view's current size in pixels.
        val preferSize = findPreferPreviewSize(sizes, width, height)
        params.setPreviewSize(preferSize.first, preferSize.second)
        params.previewFormat = ImageFormat.NV21
        camera.parameters = params
        camera.setPreviewCallbackWithBuffer(this)
        // 获取当前相机的旋转角度
        val cameraInfo = Camera.CameraInfo()
        // cameraInfo.orientation is how many degrees the sensor image must be turned clockwise to
        // appear upright.
        Camera.getCameraInfo(cameraId, cameraInfo)
        // 设置 setDisplayOrientation
        setDisplayOrientation(camera, mCameraFacing, cameraInfo.orientation)
        // 配置显示
        camera.setPreviewDisplay(holder)

        camera.startPreview()
    }

    /**
     * 目前固定返回 1x1 的预览大小
     */
    private fun findPreferPreviewSize(supportedSize: List<Camera.Size>, viewWidth: Int, viewHeight: Int): Pair<Int, Int> {
        return Pair(1, 1)
    }

    /**
     * 简单的计算正确的旋转矫正，用来正确显示画面，没有画面内容会旋转
     */
    private fun setDisplayOrientation(camera: Camera, cameraFacing: Int, cameraImageOri: Int) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        var degress = 0
        when (rotation) {
            Surface.ROTATION_0 -> {
            }
            Surface.ROTATION_90 -> degress = 90
            Surface.ROTATION_180 -> degress = 180
            Surface.ROTATION_270 -> degress = 270
        }
        var displayOr: Int
        // The front preview is mirrored, so the angle is negated. For example, sensor 270 and
        // rotation 90 give (270+90)%360=0, then (360-0)%360=0.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOr = (cameraImageOri + degress) % 360
            displayOr = (360 - displayOr) % 360
        } else {
            // For example, a back sensor at 90 with rotation 0 gives (90-0+360)%360=90, and the
            // +360 keeps the result from going negative.
            displayOr = (cameraImageOri - degress + 360) % 360
        }
        camera.setDisplayOrientation(displayOr)
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() {
        if (hasFrontCamera && hasBackCamera) {
        }
    }


    /**
     * 关闭通道
     */
    fun closeCamera() {
        // The field is cleared before stopping, so a repeated call, or a call made before any
        // open, returns early.
        val camera = mCamera ?: return
        mCamera = null
        camera.stopPreview()
        camera.release()

    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        this.mHolder = holder
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
    }

    /**
     * 这里要注意到是，不要再这里Release Camera，否则不会再次启动
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /**
     * 预览的回调，想对每一帧做处理，比方画面到一般显示某个图标，这里就要用一副Open CV
     * 这里画面buffer是队列的，如果一直不调用Camera.addCallbackBuffer/Camera.setPreveiwCallbackWithBuffer，就不会再次调用
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
    }
}

/** The index of the first camera with this facing, or -1 when there is none. */
internal fun findCameraId(facing: Int): Int {
    val info = Camera.CameraInfo()
    for (i in 0 until Camera.getNumberOfCameras()) {
        Camera.getCameraInfo(i, info)
        // The first match wins, so when two cameras share a facing, the lower index is used.
        if (info.facing == facing) return i
    }
    return -1
}
