/*
 * Non-cancelable transparent dialog that shows download progress as a bar value and a percent
 * label, both fed by update.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_app_dowloading.*

class NewVersionDownloading(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_app_dowloading)
        setBackgroundTransparent()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun update(progress: Int) {
        // Calls while the dialog is not showing, before show or after dismiss, are dropped; a
        // value of 42 yields the label 42%.
        if (!isShowing) {
            return
        }
        progressView.progress = progress
        tvProgress.text = "$progress%"
    }
}
