/*
 * Stores a received Summary on the splash activity. It then either offers to resume an unfinished
 * data download or checks for a new version. Finally, it shows the school and exam names.
 */
package com.pingan.ai.invigilation.ui

import android.widget.TextView

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.Summary
import com.pingan.ai.invigilation.ui.dialog.DataDownloadTip

/**
 * 处理总结信息
 */
class SummaryHandler(private val activity: SplashActivity) : (Summary) -> Unit {
    override fun invoke(summary: Summary) {
        activity.examInfoSummary = summary
        // Resume is offered only when schedules are parsed but student data is incomplete. For
        // example, true/false shows the tip, while true/true or false with anything checks for a
        // new version.
        if (summary.schedulesParseDone && !summary.isStudentDataComplete) {
            //提示重新下载
            DataDownloadTip(activity.mContext).apply {
                titleText = "当前数据未下载完成是否继续下载？"
                btnConfirmText = "继续下载"
                btnCancelText = "取消"
                cancelAction = CancelDownloadAction(activity)
                confirmAction = ConfirmDownloadAction(this, activity)
                show()
            }
        } else {
            //检查新版本
            activity.checkNewVersionOnce()

        }

        // Reads the just-stored summary, so the name is set even while the tip dialog is still
        // showing.
        activity.findViewById<TextView>(R.id.schoolName).text =
            activity.examInfoSummary?.schoolName
        activity.showExamName()
    }
}
