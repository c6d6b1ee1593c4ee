/*
 * Transparent dialog with one button that runs the action stored through setSubmitAction; the
 * click listener does not dismiss the dialog.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_face_recognize_failed.*

class FaceRecognizeFailedDialog(context: Context) : BaseDialog(context) {

    private var submitAction: (() -> Unit)? = null

    // May be set before or after showing, because the listener reads it at click time.
    fun setSubmitAction(value: (() -> Unit)?) { submitAction = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_face_recognize_failed)
        setBackgroundTransparent()
        btnManually.setOnClickListener {
            submitAction?.invoke()
        }
    }
}
