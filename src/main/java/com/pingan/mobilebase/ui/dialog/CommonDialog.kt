/*
 * A dialog with a title, content text, and cancel and confirm buttons, sized to wrap its content
 * on a transparent background. Views are found in onCreate and filled from the public properties
 * in onStart, so title, content and listeners must be set before each show(); changes made while
 * it is showing appear only on the next show.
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
class CommonDialog(private val ctx: Context) : AlertDialog(ctx, R.style.Theme_AppCompat_Light_Dialog_Alert) {
    private var tvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null
    var title: String = ""
    var content: String = ""
    var cancelListener: View.OnClickListener? = null
    var confirmListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        tvContent = findViewById(R.id.tvContent)
        tvTitle = findViewById(R.id.tvTitle)
        btnCancel = findViewById(R.id.btnCancel)
        btnConfirm = findViewById(R.id.btnConfirm)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onStart() {
        tvTitle?.text = title
        tvContent?.text = content
        // A null listener leaves in place any listener that an earlier show set on the button.
        cancelListener?.let { btnCancel?.setOnClickListener(it) }
        confirmListener?.let { btnConfirm?.setOnClickListener(it) }
        super.onStart()
    }

}
