/*
 * Displays a transparent dialog with a face image and a name, both applied in onStart, so values
 * set before any show appear on that show.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_demo_face_recognise_success.*

class DemoFaceRecognizeSuccessDialog(context: Context) : BaseDialog(context) {

    var bitmap: Bitmap? = null
    var name : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_demo_face_recognise_success)
        setBackgroundTransparent()
    }

    override fun onStart() {
        super.onStart()
        // A null bitmap leaves the avatar view unchanged, while a null name clears the text.
        bitmap?.let {
            `avatar`.setImageBitmap(bitmap)
        }
        tvName.text = name
    }
}
