package com.pingan.ai.invigilation.ui

import android.view.View

/** The upload row and its "点击上传当前数据" text open the upload screen for the downloaded school. */
class UploadContainerListener(private val popup: SplashActivity.MainMenuPopup) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        val activity = popup.context as SplashActivity
        activity.goActivity(DataUploadActivity::class.java) {
            it.putExtra("school_name", activity.examInfoSummary?.schoolName ?: "")
        }
    }
}

typealias UploadDataListener = UploadContainerListener
