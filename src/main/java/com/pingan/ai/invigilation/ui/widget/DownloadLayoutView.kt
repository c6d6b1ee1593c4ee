/*
 * Shows download progress as a percentage, a count-of-total text and a progress line, along with a
 * school name, an optional info line and an elapsed-time label. The public update methods can be
 * called from any thread, because each one posts its view change to the main dispatcher through
 * GlobalScope. startTimeEscape creates a TimeExcapeMeasuer whose callback turns hours, minutes and
 * seconds into the elapsed-time text, and endTimeEscape ends it. Calling endTimeEscape before
 * startTimeEscape does nothing.
 */
package com.pingan.ai.invigilation.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.utils.TimeExcapeMeasuer
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class DownloadLayoutView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.popup_downloading, this@DownloadLayoutView)
    }

    private var timeMeasurer: TimeExcapeMeasuer? = null
    /**
     * Looked up lazily on first use, which comes after the constructor has inflated the layout, so
     * the lookup finds the child view.
     */
    private val tvTimeConsumer by lazy {
        findViewById<TextView>(com.pingan.ai.invigilation.R.id.tvTimeConsuming)
    }
    private val tvProgressNum by lazy {
        findViewById<TextView>(com.pingan.ai.invigilation.R.id.tvCompleteRate)
    }
    private val tvProgressText by lazy { findViewById<TextView>(com.pingan.ai.invigilation.R.id.tvSchedule) }
    private val vProgressView by lazy { findViewById<ProgressLineView>(com.pingan.ai.invigilation.R.id.progressiveView) }

    private val tvDownloadInfo by lazy { findViewById<TextView>(R.id.download_info) }

    fun updateDownloadInfo(info: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // An empty string hides the info line instead of showing blank text.
            if (info.isEmpty()) {
                tvDownloadInfo.gone()
            } else {
                tvDownloadInfo.visible()
                tvDownloadInfo.text = info
            }
        }
    }

    // update school name
    fun updateSchoolName(school: String) {
        GlobalScope.launch(Dispatchers.Main) {
            findViewById<TextView>(com.pingan.ai.invigilation.R.id.tvSchoolName).text = school
        }
    }

    private fun updateTimeConsumer(text: String) {
        GlobalScope.launch(Dispatchers.Main) {
            tvTimeConsumer.text = text
        }
    }

    // end time escape
    fun endTimeEscape() {
        timeMeasurer?.end()
    }

    fun startTimeEscape() {
        timeMeasurer = TimeExcapeMeasuer { _: Int, hour: Int, min: Int, second: Int ->
            if (hour > 0) {
                updateTimeConsumer("已耗时${hour}小时${min}分${second}秒")
            } else {
                updateTimeConsumer("已耗时${min}分${second}秒")
            }
        }

        timeMeasurer?.start()
    }


    fun updateProgress(count: Int, totalCount: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // Float division followed by truncation: 3 of 8 gives 37.5, which is shown as 37%. The
            // same integer drives the progress line.
            val percent = ((count.toFloat() / totalCount) * 100).toInt()
            tvProgressNum.text = "$percent%"
            tvProgressText.text = "$count/$totalCount"
            vProgressView.progress(percent)
        }
    }
}
