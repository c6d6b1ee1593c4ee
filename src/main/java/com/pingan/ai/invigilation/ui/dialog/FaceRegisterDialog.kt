/*
 * Collects a name typed beside a captured face image and runs submitAction on button press; the
 * caller reads the typed text through name, which queries the edit field each time it is read.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_face_register.*

class FaceRegisterDialog(context: Context) : BaseDialog(context) {

    var submitAction: (() -> Unit)? = null
    val name: String
        get() = edInput.text.toString()

    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_face_register)
        setupInputFlag()
        showSoftInput(edInput)

        val d = context.resources.displayMetrics
        // Converts 380 dp to pixels for the window width, for example 760 px at density 2.0, while
        // the height wraps the content.
        val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380f, d).toInt()
        setSize(w, WindowManager.LayoutParams.WRAP_CONTENT)
        btnSubmit.setOnClickListener {
            submitAction?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        this.bitmap?.let {
            avatar.setImageBitmap(it)
        }
    }
}
