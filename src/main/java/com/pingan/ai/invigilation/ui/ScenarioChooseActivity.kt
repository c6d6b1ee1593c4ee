/*
 * Lets the user pick an exam scenario by tapping one of three cards and stores that pick through
 * ScenarioSharedPrefs. Each tap on the classroom or channel card writes the value first, then
 * updateChosen reads it back and restyles all three cards. onResume runs the same refresh, so the
 * highlight always follows the stored value rather than any in-memory state. The hang card stores
 * nothing and only shows a notice.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.sharedprefs.ScenarioSharedPrefs

class ScenarioChooseActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.actvity_scenario_choose)
        this.fullScreenRemainBottomNav(this.findViewById<RelativeLayout>(R.id.topNav))
        this.initClickEvents()
    }

    private fun initClickEvents() {
        this.findViewById<LinearLayout>(R.id.btnBack).setOnClickListener { this.onBackPressed() }
        this.findViewById<CardView>(R.id.scenarioClassRoom).setOnClickListener {
            // 存储对应值
            ScenarioSharedPrefs().putChosenClassroom()
            this.updateChosen()
            this.centerToast("已切换为教室场景")
        }
        // Nothing is written here, so the highlighted card stays as it was.
        this.findViewById<CardView>(R.id.scenarioHang).setOnClickListener {
            this.centerToast("该功能暂未开放")
        }
        this.findViewById<CardView>(R.id.scenarioChannel).setOnClickListener {
            // 存储对应值
            ScenarioSharedPrefs().putChosenChannel()
            this.updateChosen()
            this.centerToast("已切换为通道场景")
        }
    }

    /**
     * onResume also runs after onCreate, so this sets the first highlight and redraws it whenever
     * the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        this.updateChosen()
    }

    /**
     * Each known key gives exactly one card the chosen style and the other two the unchosen style;
     * for example, "scenario_channel" raises the channel card to elevation 5 and flattens the
     * other two to 0. Any other stored value, including none, leaves all three unchosen.
     */
    private fun updateChosen() {
        when(ScenarioSharedPrefs().getChosenScenario()) {
            "scenario_hang" -> {
                this.setChosenBackground(this.findViewById(R.id.hangItemBg), this.findViewById(R.id.scenarioHang))
                this.setUnChosenBackground(this.findViewById(R.id.classroomItemBg), this.findViewById(R.id.scenarioClassRoom))
                this.setUnChosenBackground(this.findViewById(R.id.channelItemBg), this.findViewById(R.id.scenarioChannel))
            }
            "scenario_classroom" -> {
                this.setChosenBackground(this.findViewById(R.id.classroomItemBg), this.findViewById(R.id.scenarioClassRoom))
                this.setUnChosenBackground(this.findViewById(R.id.channelItemBg), this.findViewById(R.id.scenarioChannel))
                this.setUnChosenBackground(this.findViewById(R.id.hangItemBg), this.findViewById(R.id.scenarioHang))
            }
            "scenario_channel" -> {
                this.setChosenBackground(this.findViewById(R.id.channelItemBg), this.findViewById(R.id.scenarioChannel))
                this.setUnChosenBackground(this.findViewById(R.id.classroomItemBg), this.findViewById(R.id.scenarioClassRoom))
                this.setUnChosenBackground(this.findViewById(R.id.hangItemBg), this.findViewById(R.id.scenarioHang))
            }
            else -> {
                this.setUnChosenBackground(this.findViewById(R.id.hangItemBg), this.findViewById(R.id.scenarioHang))
                this.setUnChosenBackground(this.findViewById(R.id.channelItemBg), this.findViewById(R.id.scenarioChannel))
                this.setUnChosenBackground(this.findViewById(R.id.classroomItemBg), this.findViewById(R.id.scenarioClassRoom))
            }
        }
    }

    /**
     * Zero elevation removes the card's shadow, so only the chosen card stands out.
     */
    private fun setUnChosenBackground(view: View, container: CardView) {
        view.setBackgroundResource(R.drawable.background_cjxz_wxz)
        container.cardElevation = 0F
    }

    private fun setChosenBackground(view: View, container: CardView) {
        view.setBackgroundResource(R.drawable.background_cjxz_xz)
        container.cardElevation = 5F
    }
}
