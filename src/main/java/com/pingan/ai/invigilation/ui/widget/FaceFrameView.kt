/*
 * Draws one stroked rectangle outline, 3 px wide, and removes it when no new one arrives in time.
 * drawRect and drawRectF store the rectangle and colour and request a redraw through
 * postInvalidate, which works from any thread. clearIfNoDraw empties the rectangle once 800 ms
 * pass without a new one.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class FaceFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
    }

    private val mRect = Rect()
    private var timeOfDraw = System.currentTimeMillis()

    fun drawRect(rect: Rect, color: Int = Color.RED) {
        paint.color = color
        mRect.set(rect)
        postInvalidate()
        timeOfDraw = System.currentTimeMillis()
    }

    fun drawRectF(rectF: RectF, color: Int = Color.RED) {
        paint.color = color
        mRect.set(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt()
        )
        postInvalidate()
        timeOfDraw = System.currentTimeMillis()
    }

    fun clearIfNoDraw() {
        // The isEmpty check skips a redundant redraw when nothing is shown. For example, a last
        // draw at 1000 ms is cleared by a call at 1801 ms.
        if (System.currentTimeMillis() - timeOfDraw > 800 && !mRect.isEmpty) {
            mRect.setEmpty()
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRect(mRect, paint)
    }
}
