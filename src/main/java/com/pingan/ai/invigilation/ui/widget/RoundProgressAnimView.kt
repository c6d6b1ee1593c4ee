/*
 * Draws a circular gauge that is open at the bottom: a thick background arc, a thick progress arc
 * from the same start angle, a thin full-length inner track, and a round dot marking the end of
 * the progress. The gap is centered on 90 degrees, which points straight down in canvas angles, so
 * the usable sweep is 360 minus twice startAngleOffset. progress() maps a percentage onto that
 * sweep at once. animProgressTo() steps the percentage one unit at a time in a main-thread
 * coroutine, cancels any earlier animation, and sends each step through progress().
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class RoundProgressAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val bgColor = Color.parseColor("#9ED8FF")
    private val outerRectF = RectF()
    /**
     * The 8 dp stroke width is converted to pixels with the current display density.
     */
    private val outerArcBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
    private val outerArcPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = 0xffffffff.toInt()
        strokeWidth = outerArcBorderWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val innerArcBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    private val innerRectF = RectF()
    private val innerPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = 0xffffffff.toInt()
        strokeWidth = innerArcBorderWidth
        strokeCap = Paint.Cap.ROUND
    }

    private val circlePaint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        color = Color.parseColor("#1B9EF6")
        strokeWidth = outerArcBorderWidth * 3 / 4
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * 起始点为90（正下方），两侧各留出 startAngleOffset 的缺口
     */
    private val startOffset = 90f
    private var startAngleOffset = 22f
    private var progressSweepAngle = 90f;
    private var animJob: Job? = null

    /**
     * A stroke is centered on its path, so insetting the oval by half the stroke width keeps the
     * stroke inside the view bounds.
     */
    private val rectRectFSizeDx get() = outerArcBorderWidth / 2
    private val innerRectFSizeDx get() = innerArcBorderWidth / 2

    private val startAngle get() = startOffset + startAngleOffset
    /**
     * With offset 22, the sweep is 316 degrees, starting at 112 degrees and ending at 68.
     */
    private val sweepAngle get() = 360f - 2 * startAngleOffset

    private fun setProgressSweepAngle(value: Float) {
        // Clamped to the full sweep, so the progress arc never crosses the gap.
        progressSweepAngle = if (value > sweepAngle) sweepAngle else value
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outerRectF.set(rectRectFSizeDx, rectRectFSizeDx, right - left - rectRectFSizeDx, bottom - top - rectRectFSizeDx)
        // The inner oval starts at the inner edge of the outer stroke, moves in one inner stroke
        // width, then adds half its own width so its stroke stays clear.
        innerRectF.set(
                outerRectF.left + rectRectFSizeDx + innerArcBorderWidth + innerRectFSizeDx,
                outerRectF.top + rectRectFSizeDx + innerArcBorderWidth + innerRectFSizeDx,
                outerRectF.right - rectRectFSizeDx - innerArcBorderWidth - innerRectFSizeDx,
                outerRectF.bottom - rectRectFSizeDx - innerArcBorderWidth - innerRectFSizeDx)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        outerArcPaint.color = bgColor
        canvas.drawArc(outerRectF, startAngle, sweepAngle, false, outerArcPaint)
        // Both outer arcs share one paint, so the color is switched between the two calls.
        outerArcPaint.color = 0xffffffff.toInt()
        canvas.drawArc(outerRectF, startAngle, progressSweepAngle, false, outerArcPaint)

        canvas.drawArc(innerRectF, startAngle, sweepAngle, false, innerPaint)

        // A 0.1-degree arc with round caps and a wide stroke renders as a dot at the tip of the
        // progress arc.
        canvas.drawArc(outerRectF, startAngle + progressSweepAngle, 0.1f, false, circlePaint)
    }

    /**
     * @param pg 范围 --> [0, 100]
     * notice:小于0,则不作用
     */
    fun progress(pg: Int) {
        if (pg < 0) {
            return
        }
        // For example, pg 50 gives 158 of 316 degrees.
        val progressDegree = sweepAngle * min(pg, 100) / 100
        setProgressSweepAngle(progressDegree)
    }


    /**
     * @param pg 范围 --> [0, 100]
     * notice:小于0,则不作用
     */
    fun animProgressTo(pg: Int) {
        if (pg < 0) {
            return
        }
        val progressTo = min(pg, 100)
        // The current percentage is recovered from the drawn angle and truncated, so 158 of 316
        // degrees gives 50.
        val curProgress = (progressSweepAngle * 100 / sweepAngle).toInt()
        val range = if (curProgress <= progressTo) {
            curProgress..progressTo
        } else {
            curProgress downTo progressTo
        }
        // The earlier animation is cancelled first so that two loops never compete to set
        // progressSweepAngle.
        animJob?.cancel()
        animJob = GlobalScope.launch(Dispatchers.Main) {
            for (p in range) {
                // Each percent takes at least 5 ms, so a run from 0 to 100 lasts roughly half a
                // second or more.
                delay(5)
                progress(p)
            }
        }
    }
}
