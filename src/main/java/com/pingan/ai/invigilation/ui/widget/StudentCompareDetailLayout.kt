/*
 * Shows a student's ID photo beside a captured photo, with exam details and a face-similarity
 * result. Both fill methods pass the two images through processBitmaps, which center-crops each to
 * 480×720 via newCropScaledBitmap and then clips it to a rounded rectangle with a mask; the text
 * fields are set directly. A similarity above 60 percent is labelled passed in blue, anything else
 * is shown in red without the pass label.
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
import android.widget.LinearLayout
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import kotlinx.android.synthetic.main.view_student_compare_detial.view.*

class StudentCompareDetailLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the inflated children to this view, so the synthetic view references used below
        // resolve against them.
        LayoutInflater.from(context).inflate(R.layout.view_student_compare_detial, this, true)
    }

    /**
     * 填充数据
     */
    fun fillInfo(
        stPhoto: Bitmap,
        stCapture: Bitmap,
        studentId: String,
        subject: String,
        beginDate: String,
        classroom: String,
        studentName: String,
        school: String,
        compareScorePercent: String
    ) {

        val pair = processBitmaps(stPhoto, stCapture)
        ivStudentPhoto.setImageBitmap(pair.first)
        ivStudentCapture.setImageBitmap(pair.second)
        tvName.text = studentName
        tvStudentNo.text = studentId
        tvSchool.text = school
        tvSubject.text = subject + " (${beginDate})"
        tvClassroom.text = classroom
        // compareScorePercent is already a percentage string such as "72.5"; a non-numeric string
        // makes toFloat throw NumberFormatException, and exactly 60 does not pass.
        if (compareScorePercent.toFloat() > 60) {
            tvCompareScore.text = "通过(相似度 $compareScorePercent %)"
            tvCompareScore.setTextColor(Color.parseColor("#1B9EF6"))
        } else {
            tvCompareScore.text = "(相似度 ${compareScorePercent.toFloat()} %)"
            tvCompareScore.setTextColor(Color.RED)
        }
    }

    fun fillStudentInfo(
        stPhoto: Bitmap?,
        stCapture: Bitmap?,
        info: Schedules,
        studentName: String,
        compareScore: Float
    ) {
        // If either bitmap is null, neither image view is updated and both keep what they showed
        // before.
        if (stCapture != null && stPhoto != null) {
            val pair = processBitmaps(stPhoto, stCapture)
            ivStudentPhoto.setImageBitmap(pair.first)
            ivStudentCapture.setImageBitmap(pair.second)
        }
        tvName.text = studentName
        tvStudentNo.text = info.examStudentId
        tvSchool.text = ExamInfoSharedPrefs(false).summary.schoolName
        tvSubject.text = info.examSubject + " (${info.beginDate})"
        tvClassroom.text = info.examClassRoom
        // compareScore is a 0..1 fraction truncated to a whole percent: 0.735 becomes 73 and
        // passes, 0.605 becomes 60 and does not.
        val score = (compareScore * 100).toInt()
        if (score > 60) {
            tvCompareScore.text = "通过(相似度 $score %)"
            tvCompareScore.setTextColor(Color.parseColor("#1B9EF6"))
        } else {
            tvCompareScore.text = "(相似度 $score %)"
            tvCompareScore.setTextColor(Color.RED)
        }
    }

    /**
     * 裁剪为初始之前的需要的大小
     */
    private fun newCropScaledBitmap(bmp: Bitmap, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // 原始宽高
        val bmpRect = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        // 要填充的宽高
        val boundRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val matrix = Matrix()
        // Maps the target rectangle into the source, scaled uniformly to fit and centered, giving
        // the largest centered source region with the target's aspect ratio. Example: a 960×960
        // source and 480×720 target give scale 4/3, a 640×960 region starting at left 160.
        matrix.setRectToRect(boundRect, bmpRect, Matrix.ScaleToFit.CENTER)
        matrix.mapRect(boundRect)

        // 填充
        canvas.drawBitmap(
            bmp,
            Rect(boundRect.left.toInt(), boundRect.top.toInt(), boundRect.right.toInt(), boundRect.bottom.toInt()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            null
        )

        return bitmap
    }

    /**
     * 此方法返回的是一个pair,first:学生证件图片，second:抓拍图片。
     */
    private fun processBitmaps(stPhoto: Bitmap, stCapture: Bitmap): Pair<Bitmap, Bitmap> {
        var stPhotoBmp: Bitmap? = null
        var stCaptureBmp: Bitmap? = null
        //1.止证件图处理：裁圆角
        //1.1裁剪证件图片圈定的大小
        val bmp0 = newCropScaledBitmap(stPhoto, 480, 720)
        //1.2裁剪卡片图片圈定的大小
        val bmp1 = newCropScaledBitmap(stCapture, 480, 720)

        //2.准备工作
        val paint = Paint()
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL_AND_STROKE
        val canvas = Canvas()
        // Mask: an opaque black 480×720 rounded rectangle with 20 px corner radius, the source for
        // both DST_IN draws below.
        val bm = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bm)
        //3.裁剪出圆角矩形背景
        canvas.drawRoundRect(RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat()), 20f, 20f, paint)
        var paint2: Paint? = null
        var bitmap: Bitmap
        paint2 = Paint()
        bitmap = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        canvas.drawBitmap(bmp0, 0f, 0f, paint2)
        //4.裁剪图片是圆角矩形
        paint2!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(bm, 0f, 0f, paint2)
        stPhotoBmp = bitmap

        //1.2卡片图处理：裁圆角
        paint2 = Paint()
        bitmap = Bitmap.createBitmap(480, 720, Bitmap.Config.ARGB_8888)
        // The single canvas is retargeted to each new output bitmap, so the earlier draws went
        // only into the photo result.
        canvas.setBitmap(bitmap)
        paint2.xfermode = null
        canvas.drawBitmap(bmp1, 0f, 0f, paint2)
        paint2.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(bm, 0f, 0f, paint2)
        stCaptureBmp = bitmap
        // The cropped intermediates are no longer needed once composited; the caller's input
        // bitmaps are not recycled here.
        bmp0.recycle()
        bmp1.recycle()
        return Pair(stPhotoBmp, stCaptureBmp)
    }
}
