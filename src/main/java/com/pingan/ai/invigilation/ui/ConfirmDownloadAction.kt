package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.ui.dialog.DataDownloadTip

/** 继续下载: resumes the unfinished download in the download screen. */
class ConfirmDownloadAction(private val dialog: DataDownloadTip, private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.goActivity(ExamDataDownloadContainerActivity::class.java, RecoverTypeExtra)
    }
}
