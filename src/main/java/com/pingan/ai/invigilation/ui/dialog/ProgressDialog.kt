/*
 * A dialog that shows update progress as a ring and a percentage, then switches to a success
 * state. Its colours can be set at any time but are pushed to the ring only in onStart.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_progress.*

class ProgressDialog(context: Context) : BaseDialog(context) {


    private var underColor = Color.parseColor("#551b9ef6")
    private var upColor = Color.parseColor("#1b9ef6")

    fun setProgress(p: Float) {
        // The input is treated as a fraction; for example, 0.456 draws 45.6 and shows "45%"
        // because toInt truncates.
        val f = p * 100
        progressView.progress = f
        tvProgress.text = f.toInt().toString() + "%"
    }

    // The colours are only stored here; onStart applies them, so a change made while the dialog is
    // showing waits for the next start.
    fun setProgressColor(underColor: Int, upColor: Int) {
        this.underColor = underColor
        this.upColor = upColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress)
        setBackgroundTransparent()
        progressView.progress = 0.0f
        icSuccess.invisible()
        tvDesc.text = "更新中，请稍等..."
    }

    override fun onStart() {
        progressView.underCircleColor = underColor
        progressView.upCircleColor = upColor
        super.onStart()
    }

    fun showDoneView() {
        icSuccess.visible()
        tvDesc.text = "更新成功!"
    }

}
