/*
 * Finishes a successful download by clearing the update flag. Then, on the main thread, it
 * restores the screen settings, closes the dialog, wraps the file in a content URI and passes that
 * URI to the installer.
 */
package com.pingan.ai.invigilation.ui

import androidx.core.content.FileProvider

import java.io.File

import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DownloadSuccessHandler(
    private val activity: SplashActivity,
    private val downloadDialog: NewVersionDownloading
) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.appUpdateProcess = false
        GlobalScope.launch(Dispatchers.Main) {
            activity.clearScreenOnSetting()
            downloadDialog.dismiss()
            // The authority is the package name plus ".fileprovider", and it must match the
            // FileProvider declared for this app.
            val uri = FileProvider.getUriForFile(
                activity.mContext,
                activity.applicationContext.packageName + ".fileprovider",
                File(path)
            )
            activity.jumpToAppInstallLauncher(uri)
        }
    }
}
