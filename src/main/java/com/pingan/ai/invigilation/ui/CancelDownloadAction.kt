package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs

/**
 * The unfinished download is not resumed: its flags are cleared, so the prompt does not come back,
 * and the version check runs as it does when nothing is pending.
 */
class CancelDownloadAction(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        ExamInfoSharedPrefs(false).modify(ClearSummaryFlags)
        activity.checkNewVersionOnce()
    }
}
