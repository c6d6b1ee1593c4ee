/*
 * Draws a circular progress ring: a full background circle in underCircleColor and, over it, an
 * arc in upCircleColor that starts at the bottom and sweeps clockwise in proportion to progress.
 * Setting progress turns the percentage into degrees, and the progressSweepAngle setter caps that
 * value and invalidates. onLayout insets the drawing oval by half the stroke.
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

/**
 * Des: 增量升级进度条
 */
class IncUpdateProgressView : View {
    private val underCirclePaint = Paint()
    private val upCirclePaint = Paint()

    /**
     * The setter updates the paint but does not invalidate, so the new color shows on the next
     * redraw.
     */
    var underCircleColor: Int = Color.CYAN
        set(value) {
            field = value
            underCirclePaint.color = field
        }

    var upCircleColor: Int = Color.RED
        set(value) {
            field = value
            upCirclePaint.color = field
        }
    /**
     * The constructor sets this to 10dp in pixels. A later change moves the oval inset at the next
     * layout but does not change the paints' stroke width.
     */
    var borderWidth = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 10dp becomes 30px at a density of 3.
        borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)

        //下层圆圈
        underCirclePaint.run {
            isAntiAlias = true
            color = underCircleColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            strokeCap = Paint.Cap.ROUND
        }
        upCirclePaint.run {
            isAntiAlias = true
            color = upCircleColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Capped at 360 so the arc never wraps past a full circle; each assignment triggers a redraw.
     */
    private var progressSweepAngle: Float = 0f
        set(value) {
            field =
                when {
                    value > 360f -> 360f
                    else -> value
                }
            invalidate()
        }

    /**
     * 设置进度
     */
    var progress = 0f
        set(value) {
            // A negative value is ignored and the previous progress stays.
            if (value < 0) {
                return
            } else {
                // 转换成0-360之间参数
                field = if (value > 100f) 360f else value * 360 / 100f
                progressSweepAngle = field
            }
        }

    private val mRectF = RectF()
    /**
     * Half the stroke, so a stroke centred on the oval stays inside the view bounds.
     */
    private val rectDelta get() = borderWidth / 2

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // View-local coordinates: a view 200px wide with a 30px stroke gets an oval from 15 to
        // 185.
        mRectF.set(
            rectDelta,
            rectDelta,
            right - left - rectDelta,
            bottom - top - rectDelta
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A start angle of 90° is 6 o'clock, because Android measures angles clockwise from 3
        // o'clock.
        canvas.drawArc(mRectF, 90f, 360f, false, underCirclePaint)
        canvas.drawArc(mRectF, 90f, progressSweepAngle, false, upCirclePaint)
    }
}
