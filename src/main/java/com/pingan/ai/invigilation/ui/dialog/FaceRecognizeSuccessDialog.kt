/*
 * Shows a recognised person's name, labelled student and seat numbers and a photo, with two
 * buttons that run caller-supplied actions. Values are stored through setters or the photo
 * property and copied into the views in onStart, so each show reflects the latest values, while
 * the button actions are read at click time.
 */
package com.pingan.ai.invigilation.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.glide.GlideApp
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.ui.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_face_recognize_success.*

class FaceRecognizeSuccessDialog(context: Context) : BaseDialog(context) {

    private var name: String?  = null

    fun setName(value: String?) { name = value }
    private var studentNo: String?  = null
    fun setStudentNo(value: String?) { studentNo = value }
    private var seatNo: String?  = null
    fun setSeatNo(value: String?) { seatNo = value }
    var photo: Bitmap? = null
    private var photoPath: String?  = null
    fun setPhotoPath(value: String?) { photoPath = value }
    private var wrongAction: (() -> Unit)? = null
    fun setWrongAction(value: (() -> Unit)?) { wrongAction = value }
    private var grantAction: (() -> Unit)? = null
    fun setGrantAction(value: (() -> Unit)?) { grantAction = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_face_recognize_success)
        setBackgroundTransparent()
        btnWrong.onClick {
            wrongAction?.invoke()
        }

        btnGranted.onClick {
            grantAction?.invoke()
        }
    }

    // String templates render a null studentNo or seatNo as the text null after its label.
    override fun onStart() {
        super.onStart()
        tvName.text = name
        tvStudentNo.text = "考生号：$studentNo"
        tvSeatNo.text = "座位号：$seatNo"
        photo?.let {
            avatar.setImageBitmap(photo)
        }
        // When a path is set, this load runs after the bitmap was applied and replaces it once
        // done, showing the placeholder meanwhile; both caches are skipped so a file rewritten at
        // the same path is read afresh.
        if (photoPath != null) {
            GlideApp.with(context).load(photoPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.image_dyz)
                .into(avatar)
        }

    }
}
