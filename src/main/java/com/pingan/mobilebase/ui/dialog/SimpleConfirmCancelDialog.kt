/*
 * A dialog with content text and confirm and cancel buttons whose labels default to the values
 * below. Views are bound in onCreate and filled from the public properties in onStart, so content,
 * labels and listeners must be set before each show().
 */
package com.pingan.mobilebase.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pingan.mobilebase.R

/**
 *
 * Desc: 标题、内容、确定、取消 的通用对话框
 *
 */
class SimpleConfirmCancelDialog(ctx: Context) : AlertDialog(ctx, R.style.Theme_AppCompat_Light_Dialog_Alert) {
    private var tvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null
    
    var content: String = ""
    var btnConfirmText: String = "确认"
    var btnCancelText: String = "取消"
    var cancelListener: View.OnClickListener? = null
    var confirmListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_simple_confirm_cancel)
        tvContent = findViewById(R.id.tvContent)
        tvTitle = findViewById(R.id.tvTitle)
        btnCancel = findViewById(R.id.btnCancel)
        btnConfirm = findViewById(R.id.btnConfirm)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onStart() {
        tvContent?.text = content
        btnConfirm?.text = btnConfirmText
        btnCancel?.text = btnCancelText
        // A null listener does not remove one set earlier, so setting a listener property back to
        // null leaves the old listener on the button.
        cancelListener?.let { btnCancel?.setOnClickListener(it) }
        confirmListener?.let { btnConfirm?.setOnClickListener(it) }
        super.onStart()
    }

}
