/*
 * Base activity that adds a centered custom toast, a LiveData observe helper tied to this
 * activity's lifecycle, and an isOnFront flag that is true only between onResume and onPause.
 */
package com.pingan.ai.invigilation.ui

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.BaseActivity

abstract class AppBaseActivity : BaseActivity() {

    /**
     * Only this class writes it; subclasses can read it to tell whether the activity is currently
     * resumed.
     */
    var isOnFront: Boolean = false
        private set


    fun centerToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).apply {
            setGravity(Gravity.CENTER, 0, 0)
            // A custom TextView replaces the default toast view to apply the drawable background
            // and white text. The padding of 50 is in raw pixels, not dp.
            view = TextView(this@AppBaseActivity).apply {
                setBackgroundResource(R.drawable.toast_bg_center)
                setTextColor(Color.WHITE)
                text = msg
                setPadding(50, 50, 50, 50)
            }
            show()
        }
    }

    /** Observes the live data while this activity is started (the extension form the legacy screens call). */
    protected fun <T> LiveData<T>.liveDataObserve(block: (T) -> Unit) = observe(this@AppBaseActivity, Observer { block(it) })

    fun centerToastNetworkError() {
        centerToast("无网络")
    }

    override fun onResume() {
        super.onResume()
        isOnFront = true
    }

    override fun onPause() {
        super.onPause()
        isOnFront = false
    }

}
