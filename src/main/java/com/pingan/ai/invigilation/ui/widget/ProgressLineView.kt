/*
 * Draws a horizontal pill-shaped progress bar as three stacked rounded rectangles: an outer frame,
 * a background inset 5 px inside it, and a fill whose width is the given percentage of the
 * background. onLayout sizes all three from the view bounds and the last stored progress, and gets
 * the horizontal gradient shader through a small cache. progress() only resizes the fill. Each
 * onDraw applies either the normal palette with the gradient or the flat pause palette, depending
 * on the flag set by setPauseColor.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.pingan.ai.invigilation.log
import kotlin.math.abs
import kotlin.math.min

class ProgressLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {


    private val gradientProvider = LinearGradientProvider()
    private lateinit var gradientColor: LinearGradient


    private val bgFramePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#BEDAEF")
        style = Paint.Style.FILL_AND_STROKE
    }
    private val bgPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#F1F1F1")
        style = Paint.Style.FILL_AND_STROKE
    }
    private val gradientColorPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val normalFrameColor = Color.parseColor("#BEDAEF")
    private val normalBgColor = Color.parseColor("#F1F1F1")
    private val pauseFrameColor = Color.parseColor("#E5E5E5")
    private val pauseBgColor = Color.parseColor("#F7F7F7")
    private val pauseProgressColor = Color.parseColor("#E5E5E5")

    private val framedRectF = RectF()
    private val bgRectF = RectF()
    private val progressRectF = RectF()

    private var isNormalState = true // true ----> 正常状态   false ----> 暂停状态
    /**
     * onLayout rebuilds the fill from this value, because a progress() call made before layout
     * sees a zero-width background.
     */
    private var lastProgress = 0


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        framedRectF.set(0f, 0f, right - left.toFloat(), bottom - top.toFloat())
        bgRectF.set(framedRectF.left + 5f, framedRectF.top + 5f, framedRectF.right - 5f, framedRectF.bottom - 5f)
        // Values above 100 are clamped: with a 200 px wide background, progress 40 gives 80 px and
        // progress 150 gives 200 px.
        val barWidth = bgRectF.width() * min(100, lastProgress) / 100
        progressRectF.set(bgRectF.left, bgRectF.top, bgRectF.left + barWidth, bgRectF.bottom)

        // Start and end share this y, so the gradient runs only left to right.
        val y = (bgRectF.bottom - bgRectF.top) / 2

        gradientColor = gradientProvider.provide(bgRectF.left, y, bgRectF.right, y)
        gradientColorPaint.shader = gradientColor
    }

    private fun normalSateColor() {
        bgFramePaint.color = normalFrameColor
        bgPaint.color = normalBgColor
        // The shader is restored here because the pause palette clears it, and paint state
        // persists between draws.
        gradientColorPaint.shader = gradientColor
    }

    private fun pauseStateColor() {
        bgFramePaint.color = pauseFrameColor
        bgPaint.color = pauseBgColor

        // The shader is removed because it would otherwise override the flat pause color.
        gradientColorPaint.shader = null
        gradientColorPaint.color = pauseProgressColor
    }

    fun setPauseColor(isPause: Boolean) {
        isNormalState = !isPause
        // postInvalidate allows calls from any thread, and the colors change only on the next
        // onDraw.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isNormalState) {
            normalSateColor()
        } else {
            pauseStateColor()
        }
        // Drawn back to front (frame, inset background, then fill), so the fill lies on top.
        canvas.drawRoundRect(framedRectF, 100f, 100f, bgFramePaint)
        canvas.drawRoundRect(bgRectF, 100f, 100f, bgPaint)
        canvas.drawRoundRect(progressRectF, 100f, 100f, gradientColorPaint)
    }

    fun progress(progress: Int) {
        // Negative values are ignored and leave both the stored progress and the bar unchanged.
        if (progress < 0) {
            return
        }
        lastProgress = progress
        val width = bgRectF.width() * min(100, progress) / 100
        progressRectF.set(bgRectF.left, bgRectF.top, bgRectF.left + width, bgRectF.bottom)
        invalidate()
    }

    /**
     * Reuses one gradient across layouts and rebuilds it only when the summed coordinates differ
     * from the last build by more than 1. For example, a width change from 300 to 310 moves the
     * sum by 10 and forces a new shader.
     */
    private class LinearGradientProvider {
        private lateinit var cache: LinearGradient
        private var num: Float = 0f
        fun provide(x0: Float, y0: Float, x1: Float, y1: Float): LinearGradient {
            // The first call always builds the gradient and records its coordinate sum.
            if (!::cache.isInitialized) {
                cache = LinearGradient(x0, y0, x1, y1, Color.parseColor("#3FEDFA"), Color.parseColor("#219DF1"), Shader.TileMode.CLAMP)
                num = x0 + y0 + x1 + y1
                return cache
            }
            val curNum = x0 + y0 + x1 + y1
            // 坐标变化超过 1 时重新创建渐变
            if (abs(curNum - num) > 1) {
                log("$num -- $curNum")
                cache = LinearGradient(x0, y0, x1, y1, Color.parseColor("#3FEDFA"), Color.parseColor("#219DF1"), Shader.TileMode.CLAMP)
                num = curNum
            }
            return cache
        }
    }
}
