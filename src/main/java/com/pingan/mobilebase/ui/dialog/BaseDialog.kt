/*
 * Base dialog with helpers for the soft keyboard, window size, position, dimming, background and a
 * timed auto-dismiss. Attach and detach callbacks keep an attached flag, and show(delayDismiss)
 * reads it so that the delayed dismiss runs only on a dialog that is still showing and attached.
 */
package com.pingan.mobilebase.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.pingan.mobilebase.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class BaseDialog(context: Context) : AlertDialog(context, R.style.BaseDialogTheme) {
    private var isAttached: Boolean = false

    protected fun isAttached() = isAttached

    /**
     * Returns the view as non-null and throws NullPointerException when the id is not in the
     * content view.
     */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
    
    protected fun setupInputFlag() {
        window?.apply {
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's input views receive the soft
            // keyboard; ADJUST_PAN shifts the window instead of resizing it, and STATE_VISIBLE
            // shows the keyboard when the dialog gets focus.
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    protected fun setupInputFlagUp() {
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    protected fun showSoftInput(view: View) {
        // Posting defers the request until the view has been attached and laid out.
        view.post {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    protected fun setSize(width: Int, height: Int) {
        // Edits the current attributes and then assigns them back, because the window applies
        // changes only through setAttributes.
        window.attributes.apply {
            this.width = width
            this.height = height
        }.let { window.attributes = it }
    }

    protected fun setPosition(pos: String) {
        window.attributes.apply {
            // Any string other than the four listed leaves gravity unchanged, but the attributes
            // are still written back.
            when (pos) {
                "bottom" -> {
                    this.gravity = Gravity.BOTTOM
                }
                "top" -> {
                    this.gravity = Gravity.TOP
                }
                "left" -> {
                    this.gravity = Gravity.LEFT
                }
                "right" -> {
                    this.gravity = Gravity.RIGHT
                }
            }
        }.let { window.attributes = it }
    }

    protected fun notDimBehind() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    protected fun setBackgroundTransparent() {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    open fun show(delayDismiss: Long) {
        super.show()
        GlobalScope.launch(Dispatchers.Main) {
            // Example: show(3000) dismisses the dialog after three seconds, unless it was already
            // dismissed or detached in the meantime.
            delay(delayDismiss)
            if (isShowing && isAttached())
                dismiss()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }
}
