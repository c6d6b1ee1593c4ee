/*
 * Shows the nothing-to-upload screen: the constructor inflates a fixed layout and updateInfo
 * writes the school name and the last upload time into it; unlike UploadHasDataLayout, it wires no
 * button.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.pingan.ai.invigilation.R

class UploadNoDataLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_no_data_to_upload, this, true)
    }
    /**
     * Both strings are assigned as given, so any formatting of the time must happen before this
     * call.
     */
    fun updateInfo(school: String, lastUploadTime: String) {
        findViewById<TextView>(R.id.tvLastUploadTime).text = lastUploadTime
        findViewById<TextView>(R.id.tvSchoolName).text = school
    }
}
