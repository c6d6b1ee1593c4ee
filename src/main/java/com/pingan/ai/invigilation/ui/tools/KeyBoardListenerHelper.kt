/*
 * Tells whether the soft keyboard is open by comparing the root view's height with the window's
 * visible display frame on every global layout pass. The listener keeps the last known state and
 * calls onKeyBoardOpenState only when that state changes. registerListener and unRegisterListener
 * add and remove that same listener instance on the root view's ViewTreeObserver.
 */
package com.pingan.ai.invigilation.ui.tools

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentActivity

import kotlin.math.roundToInt

class KeyBoardListenerHelper(private val activity: FragmentActivity) {

    var onKeyBoardOpenState: ((Boolean) -> Unit)? = null

    private val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Sampled once, when the helper is constructed, so the first callback fires only on a
        // change from that initial state.
        private var lastState = isKeyBoardOpen()

        override fun onGlobalLayout() {
            val curState = isKeyBoardOpen()
            if (curState == lastState) {
                return
            }

            dispatchKeyboardEvent(curState)
            lastState = curState
        }
    }

    private fun getRootView(): View {
        return activity.findViewById<View>(android.R.id.content).rootView
    }

    private fun dispatchKeyboardEvent(open: Boolean){
        onKeyBoardOpenState?.invoke(open)
    }

    private fun isKeyBoardOpen(): Boolean {
        val r = Rect()
        getRootView().getWindowVisibleDisplayFrame(r)
        // Counts as open when the hidden part of the window exceeds 200dp. For example, at density
        // 2.0 the limit is 400px, so a 1920px root with a 1200px visible frame (720px hidden) is
        // open.
        return getRootView().height - r.height() >  convertDpToPx(activity, 200f).roundToInt()
    }

    private fun convertDpToPx(context: Context, dp: Float):Float{
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }


    fun registerListener(){
        getRootView().viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun unRegisterListener(){
        getRootView().viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

}
