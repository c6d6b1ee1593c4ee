/*
 * Edits a single text value and reports it through getInputOnDismiss whenever the dialog closes,
 * with a flag telling whether the done button closed it. The text carries over between shows in
 * mPreCacheText.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_input.*

class InputDialog(context: Context) : BaseDialog(context) {

    var getInputOnDismiss: ((confirm: Boolean, text: String) -> Unit)? = null
    private var mPreCacheText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input)
        // Captured once per dialog instance and set back to false after each dismiss.
        var mConfirm = false
        btnDone.onClick {
            mConfirm = true
            dismiss()
        }

        // Every dismissal path reaches here; back or outside touch leaves mConfirm false, so
        // typing abc then pressing back reports false with abc.
        setOnDismissListener {
            // 缓存一下
            mPreCacheText = etContent.text.toString()
            getInputOnDismiss?.invoke(mConfirm, mPreCacheText)
            mConfirm = false
        }

        setupInputFlag()
        //获取焦点
        etContent.requestFocus()
    }

    fun show(preText: String) {
        // Stored before super.show so onStart copies it into the field and puts the cursor at its
        // end.
        mPreCacheText = preText
        super.show()
    }

    override fun onStart() {
        super.onStart()
        //同步数据
        etContent.setText(mPreCacheText)
        etContent.setSelection(etContent.text.length)
    }

}
