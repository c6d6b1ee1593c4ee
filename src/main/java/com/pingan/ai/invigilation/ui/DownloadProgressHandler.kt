/*
 * Forwards download progress to the dialog on the main thread, but skips the update while the
 * splash activity is not in front.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadProgressHandler(
    private val activity: SplashActivity,
    private val downloadDialog: NewVersionDownloading
) : (Int) -> Unit {
    override fun invoke(p: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // Progress that arrives while the activity is in the background is dropped, not
            // queued.
            if (!activity.isOnFront) {
                return@launch
            }
            downloadDialog.update(p)

        }
    }
}
