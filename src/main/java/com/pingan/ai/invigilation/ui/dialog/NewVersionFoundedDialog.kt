/*
 * Announces an available version with verName prefixed by V, offering update and skip buttons;
 * back presses and outside touches cannot close it.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_new_version_finded.*

class NewVersionFoundedDialog(context: Context, private val verName: String) : BaseDialog(context) {

    var updateAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_version_finded)
        setBackgroundTransparent()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Update leaves the dialog open; only the skip button dismisses it, after running
        // cancelAction.
        btnUpdate.onClick {
            updateAction?.invoke()
        }
        btnNoUpdate.onClick {
            cancelAction?.invoke()
            dismiss()
        }
        tvAppVer.text = "V$verName"
    }
}
