/*
 * Handles a failed app download by clearing the activity's update-in-progress flag. Then, on the
 * main thread, it restores the screen settings and closes the progress dialog. It shows a network
 * toast only when no connection is found.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadErrorHandler(
    private val activity: SplashActivity,
    private val downloadDialog: NewVersionDownloading
) : (String) -> Unit {
    override fun invoke(err: String) {
        activity.appUpdateProcess = false
        GlobalScope.launch(Dispatchers.Main) {
            activity.clearScreenOnSetting()
            downloadDialog.dismiss()
            if (checkIfNetWorkNotConnection()) {
                activity.centerToastNetworkError()
            }
        }
        // Logs without waiting for the main-thread work launched above.
        log("download er:$err")
    }
}
