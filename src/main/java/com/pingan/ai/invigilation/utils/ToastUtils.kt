/*
 * Shows toasts through the injected Application context. show uses the default long toast, and
 * centerToast centres the toast and gives it a custom white-text view.
 */
package com.pingan.ai.invigilation.utils

import android.app.Application
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.pingan.ai.invigilation.R
import javax.inject.Inject

class ToastUtils @Inject constructor(val application: Application) {
    fun show(msg: String) {
        Toast.makeText(application, msg, Toast.LENGTH_LONG).show()
    }

    fun centerToast(msg: String, duration: Int = Toast.LENGTH_LONG) {
        val toast = Toast.makeText(application, msg, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        val toastRoot = TextView(application).apply {
            setBackgroundResource(R.drawable.toast_bg_center)
            setTextColor(Color.WHITE)
            text = msg
            // The padding of 50 on each side is in pixels, because setPadding takes raw pixel
            // values.
            setPadding(50,50,50,50)
        }

        toast.view = toastRoot
        toast.show()
    }
}
