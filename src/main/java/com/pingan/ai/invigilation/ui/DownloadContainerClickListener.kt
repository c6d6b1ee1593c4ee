package com.pingan.ai.invigilation.ui

import android.view.View

/** 下载数据: the download screen starts at the QR scan, or at the downloaded data when it is complete. */
class DownloadContainerClickListener(private val popup: SplashActivity.MainMenuPopup) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        val activity = popup.context as SplashActivity
        val complete = activity.examInfoSummary?.isStudentDataComplete == true
        activity.goActivity(ExamDataDownloadContainerActivity::class.java) {
            it.putExtra("type", if (complete) TYPE.COMPLETE else TYPE.NORMAL)
        }
    }
}
