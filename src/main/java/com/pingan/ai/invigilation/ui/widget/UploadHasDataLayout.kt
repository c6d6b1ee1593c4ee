/*
 * Shows the ready-to-upload screen with the school name, the last upload time and a start button.
 * The constructor inflates the layout and wires the button to uploadAction, which is read when the
 * tap happens, and updateInfo fills in the two texts.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick

class UploadHasDataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null makes a tap on the start button do nothing; assigning the property later still takes
     * effect because the click handler reads it on each tap.
     */
    var uploadAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_has_data_ready_to_upload, this, true)

        findViewById<TextView>(R.id.btnStartUpload).onClick{
            uploadAction?.invoke()
        }
    }

    fun updateInfo(school: String, lastUploadTime: String) {
        findViewById<TextView>(R.id.tvLastUploadTime).text = lastUploadTime
        findViewById<TextView>(R.id.tvSchoolName).text = school
    }
}
