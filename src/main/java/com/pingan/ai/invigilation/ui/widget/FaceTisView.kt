/*
 * Shows a face-detection tip panel with an icon, a title and a subtitle chosen by a result code,
 * then hides it after a delay. The constructors inflate the layout into this view. show() accepts
 * only the five codes in supportTips: it stores the code, updateTips() fills the views, the panel
 * becomes visible, and a main-dispatcher coroutine hides it after timeToHide ms. An unknown code
 * makes the panel invisible at once.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick
import kotlinx.android.synthetic.main.dialog_face_tips.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Des: 根据检测结果显示不同提示
 *
 */
class FaceTisView : LinearLayout {

    /**
     * Last accepted code; stays null until the first valid show(), and updateTips() only runs
     * after it is set.
     */
    private var mTipType: String? = null

    /**
     * Pending delayed hide from the latest show(); kept so the next show() can cancel it.
     */
    private var hideJob: Job? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private val supportTips = listOf(
        "no_face",
        "fuzzy",
        "multi_face",
        "too_dark",
        "too_bright"
    )

    private fun init(context: Context) {
        // attachToRoot is true, so the inflated children become this layout's own children, and
        // the synthetic tipImg, title and subTitle refer to them.
        LayoutInflater.from(context).inflate(R.layout.dialog_face_tips, this, true)
    }

    /**
     * 显示提示
     */
    fun show(type: String, timeToHide: Long = 1200L) {
        // For example, show("blur") fails this check and sets the panel INVISIBLE without
        // cancelling an already scheduled hide.
        if (supportTips.contains(type)) {
            mTipType = type
            updateTips()
            this.visibility = View.VISIBLE
            // Each call schedules its own hide after timeToHide ms. An earlier pending hide is
            // cancelled, so a second show soon after stays visible for its own full delay.
            hideJob?.cancel()
            // Dispatchers.Main makes hide() change visibility on the UI thread; the coroutine runs
            // in GlobalScope.
            hideJob = GlobalScope.launch(Dispatchers.Main) {
                delay(timeToHide)
                hide()
            }
        } else {
            this.visibility = View.INVISIBLE
        }
    }

    /**
     * 隐藏提示
     */
    fun hide() {
        // Does not cancel hideJob, so a pending hide still runs later and sets INVISIBLE again.
        this.visibility = View.INVISIBLE
    }

    /**
     * 根据返回提示码展示不同UI
     */
    private fun updateTips() {
        // There is no else branch, but each code in supportTips has a branch, so a code that
        // passes show() always sets all three views.
        when (mTipType) {
            "too_dark" -> {
                tipImg.setImageResource(R.drawable.pzyctc_hmta)
                title.text = "画面太暗"
                subTitle.text = "请调节拍摄角度"
            }
            "fuzzy" -> {
                tipImg.setImageResource(R.drawable.pzyctc_hmdd)
                title.text = "画面抖动或模糊"
                subTitle.text = "请调节摄像头位置并保持稳定"
            }
            "multi_face" -> {
                tipImg.setImageResource(R.drawable.pzyctc_dgrl)
                title.text = "检测到多个人脸"
                subTitle.text = "请保持检测框中只有单个人脸"
            }
            "too_bright" -> {
                tipImg.setImageResource(R.drawable.pzyctc_hmtl)
                title.text = "画面太亮"
                subTitle.text = "请调节拍摄角度"
            }
            "no_face" -> {
                tipImg.setImageResource(R.drawable.pzyctc_wjcdrl)
                title.text = "未检测到人脸"
                subTitle.text = "请将检测框对准人脸"
                title.onClick {

                }
            }
        }
    }
}
