package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.view.View

import com.pingan.ai.invigilation.datasource.sharedprefs.ScenarioSharedPrefs

/**
 * 开始核验: with the exam data downloaded, opens the choice screen of the chosen scenario (the
 * channel scenario chooses forenoon or afternoon, the classroom scenario subject and classroom).
 */
class StartClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.examInfoSummary?.isStudentDataComplete != true) {
            activity.centerToast("暂无考试数据，请先下载数据")
        } else {
            val screen = if (ScenarioSharedPrefs().isChosenScenarioChannel()) ForenoonAfternoonChooseActivity::class.java
            else ClassRoomAndSubjectChooseActivity::class.java
            activity.startActivity(Intent(activity, screen))
        }
    }
}
