/*
 * A spinner dialog whose tint is applied from mColor each time it starts; show(color) stores the
 * color first, while plain show() reuses the last color, which is cyan by default.
 */
package com.pingan.mobilebase.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ProgressBar
import com.pingan.mobilebase.R

open class LoadingDialog(context: Context) : BaseDialog(context) {
    var mColor: Int = Color.CYAN
        private set
    /**
     * Lazy, so the lookup runs on first use in onStart, after onCreate has set the layout.
     */
    private val mProgressBar by lazy {
        findViewById<ProgressBar>(R.id.pg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_progress)
        setBackgroundTransparent()
    }

    override fun onStart() {
        mProgressBar?.indeterminateTintList = ColorStateList.valueOf(mColor)
        super.onStart()
    }

    fun show(color: Int) {
        mColor = color
        super.show()
    }
}
