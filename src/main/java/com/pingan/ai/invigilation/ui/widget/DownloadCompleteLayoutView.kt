/*
 * Shows a student count, a time and a school name after a download, and forwards taps on the done
 * button to a callback the host assigns.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pingan.ai.invigilation.R
import kotlinx.android.synthetic.main.download_complete_layout.view.*

class DownloadCompleteLayoutView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        // This runs first so that btnDone exists in the inflated layout. doneAction is read on
        // each tap, so a tap does nothing while it is null.
        inflate(context, R.layout.download_complete_layout, this)

        btnDone.setOnClickListener {
            doneAction?.invoke()
        }

    }

    fun updateText(studentNum: Int, time: String, school: String) {
        studentNumber.text = "$studentNum"
        tvTime.text = time
        tvSchoolName.text = school
    }

    var doneAction: (() -> Unit)? = null
}
