/*
 * Shows the finished-upload screen: the constructor inflates a fixed layout into this
 * LinearLayout, and updateInfo then writes the school name into tvSchool; no other state is kept.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.pingan.ai.invigilation.R

class UploadCompleteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_data_upload_complete, this, true)
    }

    fun updateInfo(school: String) {
        findViewById<TextView>(R.id.tvSchool).text = school
    }
}
