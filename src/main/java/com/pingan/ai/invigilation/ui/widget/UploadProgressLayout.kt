/*
 * Shows upload progress for a school as a percentage, a progress bar, a done/total count, an
 * elapsed-time label and one pause/resume button. Callers push values in through the update
 * methods and start and end the timer. Switching the button between its two states also decides
 * which callback a click fires.
 */
package com.pingan.ai.invigilation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.utils.TimeExcapeMeasuer
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.onClick

class UploadProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until startTimeEscape runs, so endTimeEscape called before that does nothing.
     */
    private var timeMeasurer: TimeExcapeMeasuer? = null

    /**
     * These are read at click time, so they may be assigned after buttonStatusPause or
     * buttonStatusResume.
     */
    var pauseButtonClick: (() -> Unit)? = null
    var resumeButtonClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_data_uploading, this, true)
        findViewById<TextView>(R.id.btnPauseOrResume).gone()
    }

    fun updateInfo(school: String) {
        findViewById<TextView>(R.id.tvSchool).text = school
    }

    fun updateTimeConsume(timeConsume: String) {
        findViewById<TextView>(R.id.time_consumer).text = timeConsume
    }

    fun endTimeEscape() {
        timeMeasurer?.end()
    }

    fun startTimeEscape() {
        // Hours are left out of the text while zero, so 0 h 5 m 9 s shows as 已耗时5分9秒.
        timeMeasurer = TimeExcapeMeasuer { t, h, m, s ->
            if (h > 0) {
                updateTimeConsume("已耗时${h}小时${m}分${s}秒")
            } else {
                updateTimeConsume("已耗时${m}分${s}秒")
            }
        }
        timeMeasurer?.start()
    }

    /**
     * The percent is truncated, not rounded: 3 of 8 gives 37.5, which shows as 37% and is passed
     * to the bar as 37.
     */
    fun updateProgress(num: Int, total: Int) {
        findViewById<TextView>(R.id.progress_num).text =
            "${(num.toFloat() / total * 100).toInt()}%"
        findViewById<ProgressLineView>(R.id.progress_view).progress(
            (num.toFloat() / total * 100).toInt()
        )
        findViewById<TextView>(R.id.progress_text).text = "$num/$total"
    }

    fun buttonStatusPause() {
        findViewById<TextView>(R.id.btnPauseOrResume).text = "暂停上传"

        // The click handler is replaced on each label change, so the text and the callback a click
        // fires stay matched.
        findViewById<TextView>(R.id.btnPauseOrResume).onClick {
            pauseButtonClick?.invoke()
        }
    }

    fun buttonStatusResume() {
        findViewById<TextView>(R.id.btnPauseOrResume).text = "继续上传"

        findViewById<TextView>(R.id.btnPauseOrResume).onClick {
            resumeButtonClick?.invoke()
        }
    }

}
