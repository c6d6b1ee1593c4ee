/*
 * Runs the legacy android.hardware.Camera API inside a TextureView. At construction it picks a
 * default facing (front if present, else back); openCamera then opens that camera at once or waits
 * for the surface texture to become available. Opening picks a preview size close to the view,
 * sets NV21 output and a focus mode, rotates the display, and scales the texture so the preview
 * covers the view. Those steps also fill _scale, _originFrameRect, frameRect and offset, which the
 * getters read. Each preview frame goes to frameDataCallback, and a rectangle set by drawFrameOn
 * is outlined in red over the preview.
 */
package com.pingan.mobilebase.video.camera.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pingan.mobilebase.log
import com.pingan.mobilebase.video.camera.FrameDataCallback

class OldCameraTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    TextureView(
        context,
        attrs,
        defStyle
    ), Camera.PreviewCallback {

    /**
     * Non-null from a successful open until closeCamera; useFrontCamera, useBackCamera, openCamera
     * and switchCamera all branch on it.
     */
    private var mCamera: Camera? = null

    private var hasFrontCamera = false
    private var hasBackCamera = false

    /**
     * Holds -1 when construction found neither a front nor a back camera, and then openCamera does
     * nothing.
     */
    var mCameraFacing = -1
        private set

    /**
     * Set by setDisplayOrientation to the degrees passed to Camera.setDisplayOrientation.
     */
    var mCameraImageOri = 0
        private set

    /**
     * surfaceTexture Size -> frameRect
     */
    val frameRect = Rect()

    /**
     * preDraw Frame -> surfaceTexture
     */
    private val _originFrameRect = Rect()

    /**
     * How far the centre of frameRect (anchored at the origin) lies from the view centre, which is
     * half the overflow cropped by the cover scaling.
     */
    val offset = Point()

    /**
     * Stays 1 until a camera has been opened, then holds the larger of the view/preview ratios.
     */
    private var _scale: Float = 1f
    /**
     * An empty rect means onDrawForeground draws nothing.
     */
    private val frameOn = Rect()
    private val paint: Paint

    var summaryInfo: JsonObject? = null

    var frameDataCallback: FrameDataCallback? = null

    /**
     * Cameras are counted here, so facing is known before any open call.
     */
    init {
        checkCameraFacing()
        paint = Paint().apply {
            color = Color.RED
            strokeWidth = 2.0f
            style = Paint.Style.STROKE
        }
    }

    /**
     * Installed only by openCamera when the texture is not yet available. Returning true from
     * onSurfaceTextureDestroyed lets the TextureView release the SurfaceTexture itself.
     */
    private val mySurfaceTextureListener = object : SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCameraInternal()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    /**
     * Registered with setPreviewCallback; data is NV21 because openCameraInternal sets that
     * format. Size is read from the camera's parameters on every frame.
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        frameDataCallback?.onFrameData(data, camera.parameters.previewSize.width, camera.parameters.previewSize.height)
    }

    /**
     * 当前帧宽
     */
    fun getFrameWidth(): Int {
        // Frame width in display orientation; 0 until a camera has been opened.
        return _originFrameRect.width()
    }

    fun getFrameHeight(): Int {
        return _originFrameRect.height()
    }

    fun getPreviewScale(): Float {
        return _scale
    }

    // The Java-bean call forms that the app's Kotlin callers use
    @JvmName("assignFrameDataCallback") fun setFrameDataCallback(callback: FrameDataCallback?) { frameDataCallback = callback }
    /**
     * JvmName gives these a JVM name that does not clash with the getters Kotlin already generates
     * for the properties of the same name.
     */
    @JvmName("cameraFacing") fun getMCameraFacing() = mCameraFacing
    @JvmName("cameraImageOri") fun getMCameraImageOri() = mCameraImageOri
    @JvmName("frameOffset") fun getOffset() = offset
    /**
     * Same clash avoidance: a getter named getFrameWidth would collide with the function
     * getFrameWidth.
     */
    val frameWidth @JvmName("frameWidth") get() = getFrameWidth()
    val frameHeight @JvmName("frameHeight") get() = getFrameHeight()
    val previewScale @JvmName("previewScale") get() = getPreviewScale()

    /**
     * postInvalidate lets this be called off the UI thread.
     */
    fun drawFrameOn(rect: Rect) {
        frameOn.set(rect)
        postInvalidate()
    }

    /**
     * Float edges are truncated toward zero by toInt.
     */
    fun drawFrameOn(rect: RectF) {
        frameOn.set(
            rect.left.toInt(), rect.top.toInt(), rect.right.toInt(),
            rect.bottom.toInt()
        )
        postInvalidate()
    }

    /**
     * Drawn in view coordinates; the texture's transform matrix does not apply to it.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        if (!frameOn.isEmpty && canvas != null) {
            canvas.drawRect(frameOn, paint)
        }
    }

    /**
     * 检测前置和后置摄像头是否存在
     * 如果前置存在则优先使用它，否则使用后置
     */
    private fun checkCameraFacing() {
        // Facings other than front and back are ignored; the front camera wins when both exist.
        val ci = Camera.CameraInfo()
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, ci)
            when (ci.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> hasBackCamera = true
                Camera.CameraInfo.CAMERA_FACING_FRONT -> hasFrontCamera = true
            }
        }
        if (hasFrontCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        } else if (hasBackCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
        }
    }

    /**
     * Has effect only while no camera is open, so the choice applies to the next openCamera.
     */
    fun useFrontCamera() {
        if (mCamera == null && hasFrontCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
        }
    }

    fun useBackCamera() {
        if (mCamera == null && hasBackCamera) {
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
        }
    }

    /**
     * Guards run in order: no usable facing, then already open. The texture availability check
     * decides between opening now or later.
     */
    fun openCamera() {
        if (mCameraFacing == -1) return
        if (mCamera != null) return
        log("isAvailable:$isAvailable")
        if (isAvailable) {
            openCameraInternal()
        } else {
            setSurfaceTextureListener(mySurfaceTextureListener)
        }
    }

    fun switchCamera() {
        // Needs both facings and an open camera; otherwise nothing changes.
        if (hasBackCamera && hasFrontCamera && mCamera != null) { //不支持前后，就不切换
            closeCamera()
            mCameraFacing = if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera.CameraInfo.CAMERA_FACING_BACK
            } else {
                Camera.CameraInfo.CAMERA_FACING_FRONT
            }
            // The surface texture is already available here, so this reopens immediately with the
            // other facing.
            openCamera()
        }
    }

    /**
     * Preview stops before the callback is cleared and the camera released; passing null clears
     * the preview callback, so no frames reach onPreviewFrame afterwards.
     */
    fun closeCamera() {
        if (mCamera == null) return
        mCamera?.apply {
            stopPreview()
            setPreviewCallbackWithBuffer(null)
            release()
            mCamera = null
        }
    }

    /**
     * A failing Camera.open is swallowed, and the setup block below is then skipped because
     * mCamera is still null.
     */
    private fun openCameraInternal() {
        val cameraId = findCameraId(mCameraFacing)
        try {
            mCamera = Camera.open(cameraId)
        } catch (ignore: Throwable) {
        }
        mCamera?.apply {
            // If the view has no surface texture, the rest of the setup is skipped.
            val surfaceTexture = surfaceTexture ?: return@apply
            val parameters = parameters
            val sizes: List<Camera.Size> = parameters.supportedPreviewSizes
            // Inside apply on Camera, width and height resolve to this view's size, because Camera
            // has no such properties.
            val (previewWidth, previewHeight) = findPreferPreviewSize(sizes, width, height)

            collectionSummaryInfo(this, previewWidth, previewHeight) {
                addProperty("view_size", "$width x $height")
            }

            // Focus preference order is continuous picture, fixed, infinity, continuous video,
            // then the first supported mode.
            parameters.apply {
                setPreviewSize(previewWidth, previewHeight)
                previewFormat = ImageFormat.NV21
                val focusModes = this.supportedFocusModes
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_FIXED
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_INFINITY
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                } else {
                    focusMode = focusModes[0]
                }
            }
            setParameters(parameters)
            log("view size($width x $height) preview size($previewWidth x $previewHeight)")
            setPreviewCallback(this@OldCameraTextureView)
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            log("camera info oritentaion: ${info.orientation}")
            this@OldCameraTextureView.setDisplayOrientation(
                this,
                mCameraFacing,
                info.orientation
            )
            setPreviewTexture(surfaceTexture)
            startPreview()

            // The texture stretches the preview to the view. The first scale undoes that stretch,
            // treating the rotated frame as previewHeight wide. The second scale grows it
            // uniformly until it covers the view. Example: view 1080x2000, preview 1280x720 gives
            // xs=0.667, ys=0.64, sx=1.5, sy=1.5625. The net scale is about 1.04 on x and 1.0 on y,
            // so the shown frame is 1125x2000 and is cropped at the sides.
            val matrix = Matrix()

            val fw = previewHeight.toFloat()

            val fh = previewWidth.toFloat()

            val xs = fw / width


            val ys = fh / height

            //把预览尺寸变换为画布尺寸并向中点缩放
            log("xs: $xs, ys: $ys")

            matrix.postScale(xs, ys, (width / 2).toFloat(), (height / 2).toFloat())

            val sx = width / fw

            val sy = height / fh

            _scale = if (sx > sy) sx else sy
            log("_scale is $_scale , scaleX: $sx , scaleY: $sy")
            matrix.postScale(_scale, _scale, (width / 2).toFloat(), (height / 2).toFloat())
            setTransform(matrix)

            //需要知道屏幕方向，然后获取帧宽
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // ROTATION_0 and ROTATION_180 are portrait, so width and height are swapped to give
            // the frame in display orientation.
            val rotation = wm.defaultDisplay.rotation

            var previewWidthContext = previewWidth
            var previewHeightContext = previewHeight

            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                previewWidthContext = previewHeight
                previewHeightContext = previewWidth
            }

            _originFrameRect.set(0, 0, previewWidthContext, previewHeightContext)

            // Continuing the example, frameRect is 1125x2000 and offset is (562-540, 1000-1000) =
            // (22, 0).
            val newRect = RectF(
                0f, 0f, previewWidthContext * _scale,
                previewHeightContext * _scale
            )
            frameRect.set(0, 0, newRect.width().toInt(), newRect.height().toInt())
            offset.x = (frameRect.centerX() - this@OldCameraTextureView.width / 2f).toInt()
            offset.y = (frameRect.centerY() - this@OldCameraTextureView.height / 2f).toInt()
            log("frameRect: $frameRect")
            log("offset.x: ${offset.x}, offset.y: ${offset.y}")
        }


    }

    /**
     * 竖屏（正向或者反向）时为 true ,其他都是 false
     */
    private fun isPortrait(): Boolean {
        /*
         * Define This Portrait is When Orientation is Portrait
         * (Reverse Portrait or regular Portrait)
         */
        //需要知道屏幕方向，然后获取帧宽
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return when (wm.defaultDisplay.rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> true
            else -> false
        }
    }

    /**
     * In portrait the view size is swapped so it matches the landscape-oriented sizes the camera
     * reports. An exact match returns at once. Otherwise each size scores |aspect difference|
     * times |area difference|, and the lowest score wins, with the earlier size kept on ties. A
     * size whose aspect ratio matches exactly scores 0 whatever its area. If every size is
     * skipped, the first listed size is returned.
     */
    private fun findPreferPreviewSize(
        list: List<Camera.Size>,
        _previewWidth: Int,
        _previewHeight: Int
    ): Pair<Int, Int> {
        //需要知道屏幕方向，然后获取帧宽
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation

        var previewWidth = _previewWidth
        var previewHeight = _previewHeight

        when (rotation) { //竖屏时做转换
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                previewWidth = _previewHeight
                previewHeight = _previewWidth
            }
            else -> {

            }
        }

        val w = previewWidth //旋转后的宽
        val h = previewHeight //旋转后的高
        for (size in list) {
            if (size.width == w && size.height == h) {
                log("find " + size.width + " x " + size.height)
                return Pair(size.width, size.height)
            }
        }
        //查找最接近的尺寸
        var delta = Float.MAX_VALUE
        var preferSize: Camera.Size? = null
        val whRatio = w.toFloat() / h.toFloat()
        for (size in list) {
            // 不要超过4倍的边长差距
            if (w / size.width > 4) {
                continue
            }
            val ratio = size.width.toFloat() / size.height.toFloat()
            val spaceValue = Math.abs(ratio - whRatio)
            val areaDelta = Math.abs(size.width * size.height - _previewWidth * _previewHeight)
            val value = spaceValue * areaDelta
            if (value < delta) {
                delta = value
                log("delta: $delta  ${size.width} ${size.height}")
                preferSize = size
            }
        }
        if (preferSize != null) {
            log("find " + preferSize.width + " x " + preferSize.height)
            return Pair(preferSize.width, preferSize.height)
        }
        return Pair(list[0].width, list[0].height)
    }

    /**
     * Configures the necessary [android.graphics.Matrix] transformation to `mTextureView`.
     *
     * @param viewWidth The width of `mTextureView`
     * @param viewHeight The height of `mTextureView`
     */
    private fun configureTransform(
        viewWidth: Int,
        viewHeight: Int,
        previewWidth: Int,
        previewHeight: Int
    ) {
        // Scales uniformly about the view centre by the larger of viewHeight/previewHeight and
        // viewWidth/previewWidth, so the preview covers the view.
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        //竖屏时, 相机预览宽高是反的，如 1080 * 1440
        val bufferRect = RectF(0f, 0f, previewWidth.toFloat(), previewHeight.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
        val scaleX = viewHeight.toFloat() / previewHeight.toFloat()
        val scaleY = viewWidth.toFloat() / previewWidth.toFloat()
        var scale = scaleX.coerceAtLeast(scaleY)
        log("_scale $scale")
        // 缩放适应显示预览
        matrix.postScale(scale, scale, centerX, centerY)
        setTransform(matrix)
    }

    /**
     * Surface.ROTATION_* values are 0..3, so multiplying by 90 gives degrees. For the front camera
     * the sum is negated to compensate for mirroring. Example: back sensor at 90 with rotation 0
     * gives 90; front sensor at 270 with rotation 0 gives (360-270)%360 = 90.
     */
    private fun setDisplayOrientation(camera: Camera, id: Int, orientation: Int) {
        //顺时针旋转的角度
        val degrees = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation * 90
        mCameraImageOri = if (id == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (orientation + degrees) % 360) % 360
        } else {
            (orientation - degrees + 360) % 360
        }
        log("display ori:$mCameraImageOri")
        camera.setDisplayOrientation(mCameraImageOri)
    }

    /**
     * Only checks the grant; nothing here requests the permission.
     */
    fun hasPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Creates summaryInfo on first use and adds keys to it. Gson's addProperty replaces an
     * existing key, so each open overwrites the previous values. The block runs last and can
     * override any of them.
     */
    private fun collectionSummaryInfo(
        camera: Camera?,
        previewWidth: Int?,
        previewHeight: Int?,
        block: JsonObject.() -> Unit = {}
    ) {
        if (summaryInfo == null) {
            summaryInfo = JsonObject()
        }
        summaryInfo?.apply {
            addProperty("camera_facing", mCameraFacing)
            val windowManager = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point().also {
                windowManager.defaultDisplay.getSize(it)
            }
            addProperty("screen_size", "${point.x} x ${point.y}")
            addProperty("display_density", "${context.resources.displayMetrics.density}")

            camera?.let {
                val jsonArray = JsonArray()
                it.parameters.supportedPreviewSizes?.forEach {
                    jsonArray.add("${it.width} x ${it.height}")
                }
                add("supported_preview_size", jsonArray)
            }
            if (previewWidth != null && previewHeight != null) {
                addProperty("preview_size", "$previewWidth x $previewHeight")
            }

            block()
        }

    }

    /**
     * Camera1 特有的，使用这种手段，保证相机准备好后
     * 可以进行手动对焦
     */
    fun tryFocusManually() {
        // Does nothing when the camera is closed or supports no focus areas.
        mCamera?.let {
            val parameters = it.parameters
            // check if parameters support focus areas
            if (parameters.maxNumFocusAreas > 0) {
                val focusRect = Rect().also { rect ->
                    val centerX = 0
                    val centerY = 0
                    //这里的参数的取值范围是 -1000 到 1000
                    val area = 200
                    // This is a 400x400 square around the frame centre, which is (0, 0) in focus
                    // area coordinates, giving (-200, -200, 200, 200).
                    rect.set(centerX - area, centerY - area, centerX + area, centerY + area)
                }
                // Weight 1000 is the top of the Camera.Area weight range. Any pending autofocus is
                // cancelled before the new parameters are applied.
                parameters.focusAreas =
                    listOf(Camera.Area(focusRect, 1000))
                // set the focus mode
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                // set Camera parameters
                it.cancelAutoFocus()
                it.setParameters(parameters)
                it.autoFocus(object : Camera.AutoFocusCallback {
                    override fun onAutoFocus(success: Boolean, camera: Camera) {
                        if (success) {
                            log("focus manually success")
                        } else {
                            log("focus manually failed")
                        }
                        //恢复
                        try {
                            // mCamera is re-read because the camera may have been closed before
                            // the callback fires. Continuous picture mode is set without checking
                            // support, and any failure is caught and logged.
                            mCamera?.let {
                                val pm = it.parameters
                                pm.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                                it.parameters = pm
                                it.cancelAutoFocus()
                            }
                        } catch (ignore: Throwable) {
                            log("cam resotre continous failed")
                        }

                    }
                })
            }
        }
    }


}
