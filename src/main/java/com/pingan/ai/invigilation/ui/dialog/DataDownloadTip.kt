/*
 * Shows a transparent, undimmed prompt whose title and two button labels come from settable
 * properties, with optional confirm and cancel callbacks. The texts are copied into the views in
 * onCreate, which runs on the first show, so set them before showing.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_data_download_tip.*

class DataDownloadTip(context: Context) : BaseDialog(context) {

    var confirmAction: ((() -> Unit)?) = null
    var cancelAction: (() -> Unit)? = null
    var titleText: String = "当前有数据未完成下载"
    var btnConfirmText: String = "继续下载"
    var btnCancelText: String = "取消"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_data_download_tip)
        setBackgroundTransparent()
        notDimBehind()
        tvTitle.text = titleText
        btnConfirm.text = btnConfirmText
        btnCancel.text = btnCancelText
        // The confirm listener does not dismiss the dialog itself; that is left to confirmAction
        // or the caller.
        btnConfirm.setOnClickListener {
            confirmAction?.invoke()
        }

        btnCancel.setOnClickListener {
            dismiss()
            cancelAction?.invoke()
        }
    }
}
