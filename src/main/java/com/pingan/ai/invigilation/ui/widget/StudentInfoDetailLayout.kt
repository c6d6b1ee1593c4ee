/*
 * Shows a student's details: the enrolled photo and the captured photo side by side, plus text
 * fields for name, ID, school, subject with exam time, and classroom. fillInfo first passes both
 * bitmaps through processBitmaps. processBitmaps uses newCropScaledBitmap to center-crop each one
 * to 480x720, then masks the corners round. Only then are they placed in the image views, so both
 * images always share one size and shape.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pingan.ai.invigilation.R

class StudentInfoDetailLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_student_info_detail, this, true)
    }

    /**
     * The caller keeps the bitmaps it passes in, since only new bitmaps are created and shown
     * here. The views must exist first, and the init block inflates them.
     */
    fun fillInfo(
        photoBmp: Bitmap, captureBmp: Bitmap,
        studentName: String, studentId: String, schoolName: String, subjectName: String,
        examTime: String, examClassRoom: String
    ) {
        // 处理头像图片，使得其尺寸符合预期
        val (newPhotoBmp, newCaptureBmp) = processBitmaps(photoBmp, captureBmp)
        findViewById<ImageView>(R.id.iv_StudentPhoto).setImageBitmap(newPhotoBmp)
        findViewById<ImageView>(R.id.iv_StudentCapture).setImageBitmap(newCaptureBmp)

        findViewById<TextView>(R.id.tv_Name).text = studentName
        findViewById<TextView>(R.id.tv_StudentNo).text = studentId
        findViewById<TextView>(R.id.tv_School).text = schoolName
        // Subject and time share one line, so "Math" and "9:00" are shown as "Math (9:00)".
        findViewById<TextView>(R.id.tv_Subject).text = "$subjectName ($examTime)"
        findViewById<TextView>(R.id.tv_Classroom).text = examClassRoom
    }

    /**
     * Center-crops bmp to the aspect ratio of width:height and scales the result to exactly width
     * x height pixels. No black bars are added, and the source bitmap is left untouched.
     */
    private fun newCropScaledBitmap(bmp: Bitmap, width: Int, height: Int): Bitmap {
        var newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBmp)
        val rectTmp = RectF(
            0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()
        )
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        val matrix = Matrix().apply {
            setRectToRect(rectF, rectTmp, Matrix.ScaleToFit.CENTER)
        }
        // The mapped rect is the largest centered region of the source with the target's aspect
        // ratio. For a 1000x1000 source and a 480x720 target, the scale is min(1000/480, 1000/720)
        // ≈ 1.389. That gives a region about 667x1000 at left ≈ 167, so the region cropped is
        // 166..833 horizontally.
        matrix.mapRect(rectF)
        val paddingFrameRect = Rect(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt()
        )

        // Drawing only that source region into the full output rect gives the crop and the scale
        // in one step.
        canvas.drawBitmap(bmp, paddingFrameRect, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)

        return newBmp
    }

    /**
     * Returns new 480x720 bitmaps with rounded corners. Both share a single mask, so they match
     * exactly.
     */
    private fun processBitmaps(stPhoto: Bitmap, stCapture: Bitmap): Pair<Bitmap, Bitmap> {
        val photo = newCropScaledBitmap(stPhoto, 480, 720)
        val capture = newCropScaledBitmap(stCapture, 480, 720)

        // 构建圆角mask
        val blackPaint = Paint()
        blackPaint.color = Color.BLACK
        blackPaint.style = Paint.Style.FILL_AND_STROKE
        val canvas = Canvas()
        val photoMask = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(photoMask)
        // The corner radius is 20px, and only the mask's alpha matters to DST_IN, not its color.
        canvas.drawRoundRect(RectF(0f, 0f, photoMask.width.toFloat(), photoMask.height.toFloat()), 20f, 20f, blackPaint)

        val paint = Paint()
        var photoDst = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(photoDst)
        canvas.drawBitmap(photo, 0f, 0f, paint)
        // DST_IN keeps the photo's pixels only where the mask is opaque, so the corners outside
        // the rounded rect become transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(photoMask, 0f, 0f, paint) // 抠图，得到圆角头像

        val paint2 = Paint()
        var captureDst = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(captureDst)
        paint2.xfermode = null
        canvas.drawBitmap(capture, 0f, 0f, paint2)
        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(photoMask, 0f, 0f, paint2) // 抠图，得到圆角头像

        // The intermediate crops are no longer needed once copied into the masked bitmaps, so they
        // are freed here. The returned bitmaps and the inputs are not recycled.
        photo.recycle()
        capture.recycle()
        return Pair(photoDst, captureDst)
    }
}
