/*
 * Shows a student count, a time string and a school name from an inflated layout, and forwards
 * taps on its delete and update buttons to callbacks the host assigns.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pingan.ai.invigilation.R
import kotlinx.android.synthetic.main.already_download_data_layout.view.*

class AlreadyDownloadLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.already_download_data_layout, this)

        // Each callback is read when the tap happens, so the host can set it after construction. A
        // tap while it is still null does nothing.
        btnDeleteData.setOnClickListener {
            deleteAction?.invoke()
        }

        btnUpdateData.setOnClickListener {
            updateAction?.invoke()
        }

    }

    fun updateText(studentNum: Int, time: String, school: String) {
        studentNumber.text = "$studentNum"
        tvTime.text = time
        tvSchoolName.text = school
    }

    var deleteAction: (() -> Unit)? = null
    var updateAction: (() -> Unit)? = null
}
