/*
 * Shows a face tip in a transparent dialog: the tip view receives the type and delay, then the
 * dialog is shown with the same delay.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.ui.widget.FaceTisView
import com.pingan.mobilebase.ui.dialog.BaseDialog

/** A face-detection tip ("no_face", "multi_face", ...) shown for a while, then dismissed. */
class FaceTipsDialog(context: Context) : BaseDialog(context) {

    /**
     * Created with the dialog and reused for each show.
     */
    private val tipsView = FaceTisView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(tipsView)
        setBackgroundTransparent()
    }

    fun show(type: String, delay: Long) {
        tipsView.show(type, delay)
        show(delay)
    }
}
