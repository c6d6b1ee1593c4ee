/*
 * Draws a download-percentage ring with an 8dp stroke: a light full circle underneath and a dark
 * arc from 12 o'clock clockwise. Setting progress clamps it to 0–100, converts it to a sweep angle
 * and calls postInvalidate. One paint is shared, and its color is switched before each arc.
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
 * 新版本下载安装百分比进度条
 *
 */
class NewVerDownloadCircleAnimView : View {
    private var sweepAngle = 0f
    private val mRectF: RectF = RectF()
    private val mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = mBorderWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val aboveColor = Color.parseColor("#116BA7")
    private val underColor = Color.parseColor("#ABCDEF")
    /**
     * Half the stroke width, used to inset the oval so the stroke is not clipped at the edges.
     */
    private val dx
        get() = mBorderWidth / 2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 传入下载进度百分比[0,100]
     */
    var progress = 0
        set(value) {
            var newPro = value
            when {
                newPro < 0 -> newPro = 0
                newPro > 100 -> newPro = 100
            }
            // Converted as a float to avoid integer division; for example, 25 gives 90° and 100
            // gives 360°.
            sweepAngle = newPro.toFloat() / 100 * 360f
            field = newPro
            // postInvalidate() works from a non-UI thread as well, unlike invalidate().
            postInvalidate()
        }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For a 100px view with a 24px stroke, the oval spans 12 to 88.
        mRectF.set(dx, dx, right - left - dx, bottom - top - dx)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画下层圆圈
        mPaint.color = underColor
        // -90° is 12 o'clock. The background is drawn first so the progress arc paints over it.
        canvas.drawArc(mRectF, -90f, 360f, false, mPaint)
        //画下载完的圆圈
        mPaint.color = aboveColor
        canvas.drawArc(mRectF, -90f, sweepAngle, false, mPaint)
    }
}
