/*
 * Lets the user pick a morning or afternoon session for today's date. After a slide gesture it
 * loads that session's scheduled students, adds their face features to the library and opens
 * FaceRecognizeActivity. selectTime holds "am", "pm" or null. forenoonSelected, afternoonSelected
 * and reset set it, then repaint both containers and the chosen label so at most one half looks
 * selected. The slide handler reads selectTime and the date label at slide time, and a local flag
 * blocks re-entry until the launched coroutine finishes or bails out.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.utils.addSpecificFaceFeatureToLibraryEx

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_forenoon_aflternoon_choose.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ForenoonAfternoonChooseActivity : AppBaseActivity() {

    /**
     * "am", "pm" or null when nothing is chosen; the slide handler refuses to start without it and
     * passes it to the schedule lookup and to the FaceRecognizeActivity intent.
     */
    private var selectTime: String? = null

    override fun onCreate(mSavedInstanceState: Bundle?) {
        super.onCreate(mSavedInstanceState)
        setContentView(R.layout.activity_forenoon_aflternoon_choose)

        fullScreenRemainBottomNav(topNav)

        initClickEvents()
        initViews()
        // reset runs after initViews so the screen starts with both halves unselected and the
        // chosen-time label hidden.
        reset()
    }

    private fun initClickEvents() {
        // back
        btnBack.setOnClickListener {
            onBackPressed()
        }

        // forenoon
        forenoonContainer.setOnClickListener {
            forenoonSelected()
        }

        // afternoon
        afternoonContainer.setOnClickListener {
            afternoonSelected()
        }

        // reset
        btnReset.setOnClickListener {
            reset()
        }

        // slide to start
        var clickProtection = false
        btnSlideToStart.onSlidingDoneAction = slideDone@{
            if (clickProtection) return@slideDone
            clickProtection = true
            // click logic
            val selectTime = this.selectTime
            if (selectTime != null) {
                // Runs on the main thread so the loading dialog and view reads are allowed; the
                // awaits suspend rather than block.
                GlobalScope.launch(Dispatchers.Main) {
                    showLoading()

                    val date = timeChoose.text.toString()
                    // Each schedule for that date and half-day yields one student id; duplicates
                    // are collapsed by toSet below.
                    val specificedStudents = ExamDataManagerV2.getSchedulesByAmOrPmAsync(
                        date,
                        selectTime
                    ).await().map { it.examStudentId!! }

                    if (specificedStudents.isEmpty()) {
                        dismissLoading()
                        centerToast("所选时间段没有考试")
                        clickProtection = false
                        return@launch
                    }

                    val addingJob = addSpecificFaceFeatureToLibraryEx(specificedStudents.toSet())

                    // Waiting on the job means face recognition only opens once the chosen
                    // students' features are in the library.
                    addingJob.join()

                    dismissLoading()

                    val intent = Intent(mContext, FaceRecognizeActivity::class.java)
                    // Re-reads the date label, which initViews set and nothing in this class
                    // changes afterwards.
                    ScenarioHelper.putIntentExtra(intent, timeChoose.text.toString(), selectTime)
                    startActivity(intent)
                    clickProtection = false
                }
            } else {
                centerToast("请选择时间")
                clickProtection = false
            }
        }
    }

    private fun initViews() {

        // An empty argument makes getToday return the current date.
        val date = getToday("")

        // The same school name fills two labels.
        val schoolName = ExamInfoSharedPrefs(false).summary.schoolName

        timeChoose.text = date

        tvSchool.text = schoolName

        schoolChosen.text = schoolName
    }

    private fun getToday(date: String): String {
        // A non-empty argument is returned unchanged; only an empty string gets the current date,
        // as zero-padded year-month-day.
        val mDate = if (date.isEmpty()) SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()) else date
        return mDate
    }

    private fun reset() {
        selectTime = null
        showForenoonUnSelectVisual()
        showAfternoonUnSelectVisual()
        updateTimeChosenView()
    }

    /**
     * INVISIBLE rather than GONE keeps the label's layout space; a value other than "am" or "pm"
     * would leave the previous text showing.
     */
    private fun updateTimeChosenView() {
        if (selectTime == null) {
            timeChosen.visibility = View.INVISIBLE
        } else {
            timeChosen.visibility = View.VISIBLE
            when (selectTime) {
                "am" -> timeChosen.text = "上午"
                "pm" -> timeChosen.text = "下午"
            }
        }
    }

    /**
     * Each selector also applies the other half's unselected look, so only one half appears
     * chosen.
     */
    private fun forenoonSelected() {
        selectTime = "am"
        showForenoonSelectVisual()
        showAfternoonUnSelectVisual()
        updateTimeChosenView()
    }

    private fun afternoonSelected() {
        selectTime = "pm"
        showAfternoonSelectVisual()
        showForenoonUnSelectVisual()
        updateTimeChosenView()
    }


    /**
     * The four show*Visual methods change background, text colour and indicator visibility
     * together; selected and unselected each use their own fixed pair of colours.
     */
    private fun showAfternoonSelectVisual() {
        afternoonContainer.setBackgroundColor(Color.parseColor("#ECF7FF"))
        chosenAfternoon.setTextColor(Color.parseColor("#1B9EF6"))
        afternoonChosenIndicator.visibility = View.VISIBLE
    }

    private fun showAfternoonUnSelectVisual() {
        afternoonContainer.setBackgroundColor(Color.WHITE)
        chosenAfternoon.setTextColor(Color.parseColor("#4A4A4A"))
        afternoonChosenIndicator.visibility = View.INVISIBLE
    }

    private fun showForenoonSelectVisual() {
        forenoonContainer.setBackgroundColor(Color.parseColor("#ECF7FF"))
        chosenForenoon.setTextColor(Color.parseColor("#1B9EF6"))
        forenoonChosenIndicator.visibility = View.VISIBLE
    }

    private fun showForenoonUnSelectVisual() {
        forenoonContainer.setBackgroundColor(Color.WHITE)
        chosenForenoon.setTextColor(Color.parseColor("#4A4A4A"))
        forenoonChosenIndicator.visibility = View.INVISIBLE
    }
}
