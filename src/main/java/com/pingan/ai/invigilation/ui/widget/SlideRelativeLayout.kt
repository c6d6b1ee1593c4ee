/*
 * Lets the user drag the layout's first child horizontally and, on release, animates it back to
 * its laid-out position. Touch events go to a lazily created ViewDragHelper that captures only
 * that child, onLayout records the child's resting x, and the release handler settles back there
 * and measures the pull from it; computeScroll drives the return animation.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.pingan.ai.invigilation.log

class SlideRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate to the first child; stays null without children, so nothing can be
     * captured.
     */
    private var mSlidingChild: View? = null

    /**
     * Resting left edge of the sliding child, refreshed each layout pass; -1 before that or with
     * no child.
     */
    private var mSlidingChildOriginX = -1

    private val dragHelper: ViewDragHelper by lazy {
        ViewDragHelper.create(this,
            1f,
            object : ViewDragHelper.Callback() {
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    return child == mSlidingChild
                }

                override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                    return when {
                        // The child cannot be pulled left of the layout's start, and its left edge
                        // stops at the layout's right edge.
                        left < 0 -> 0
                        left > measuredWidth -> measuredWidth
                        else -> left
                    }
                }

                override fun onViewPositionChanged(
                    changedView: View,
                    left: Int,
                    top: Int,
                    dx: Int,
                    dy: Int
                ) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy)
                }

                override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                    if (mSlidingChild == releasedChild) {
                        // Example: a 1000 px wide layout gives 200, so releasing 250 px right of
                        // the origin fires the action; leftward pulls give a negative distance and
                        // never do.
                        val threshold = measuredWidth / 5
                        log("threshold:$threshold , releasedChild:${releasedChild.left} , ori:$mSlidingChildOriginX")
                        dragHelper.settleCapturedViewAt(mSlidingChildOriginX, releasedChild.top)
                        ViewCompat.postInvalidateOnAnimation(this@SlideRelativeLayout)
                        // settleCapturedViewAt only starts the animation, so left still holds the
                        // position at release.
                        if (releasedChild.left - mSlidingChildOriginX > threshold) {
                            //滑动距离超过阈值
                            onSlidingDoneAction?.invoke()
                        }
                    }


                }

            })
    }

    /**
     * 松手时滑动距离超过宽度的五分之一,触发此方法
     */
    var onSlidingDoneAction: (() -> Unit)? = null


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returning true keeps the gesture's move and up events coming here, which the drag helper
        // needs.
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            mSlidingChild = getChildAt(0)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r ,b)
        mSlidingChildOriginX = mSlidingChild?.left ?: -1
    }

    override fun computeScroll() {
        // Advances the settle animation one step; invalidating until it reports done keeps this
        // running every frame.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }


}
