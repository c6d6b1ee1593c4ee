/*
 * Builds a two-button tip dialog whose title, subtitle and button labels come from fields set
 * through the setters. onCreate copies those fields into the views once, so the setters must be
 * called before the dialog is first shown. Later calls do not change the text already displayed.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog

/**
 * 通用数据提示弹窗
 * 业务标题、固定按钮( 确认、取消 )
 */
class CommonDataTipDialog(context: Context) : BaseDialog(context) {
    private var titleText = ""
    fun setTitleText(value: String) { titleText = value }
    private var subTitleText = ""
    fun setSubTitleText(value: String) { subTitleText = value }
    /**
     * These default labels stay when no setter is called.
     */
    private var btnConfirmText = "确认"
    fun setBtnConfirmText(value: String) { btnConfirmText = value }
    private var btnCancelText = "取消"
    fun setBtnCancelText(value: String) { btnCancelText = value }

    private var confirmAction: (() -> Unit)? = null
    fun setConfirmAction(value: (() -> Unit)?) { confirmAction = value }

    private var cancelAction: (() -> Unit)? = null
    fun setCancelAction(value: (() -> Unit)?) { cancelAction = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_data_tips)
        setBackgroundTransparent()

        findViewById<TextView>(R.id.title).text = titleText
        findViewById<TextView>(R.id.subTitle).text = subTitleText
        findViewById<TextView>(R.id.btnConfirm).text = btnConfirmText
        findViewById<TextView>(R.id.btnCancel).text = btnCancelText

        // Confirm leaves the dialog open; closing it is up to confirmAction.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            confirmAction?.invoke()
        }

        findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // Cancel dismisses first, then runs cancelAction if one was set.
            dismiss()
            cancelAction?.invoke()
        }

    }
}
