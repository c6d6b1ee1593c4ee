/*
 * Shows a dialog that names the found version; its update action closes the dialog and starts
 * downloading that version.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.ui.dialog.NewVersionFoundedDialog

//发现新版本
class NewVersionFoundHandler(private val activity: SplashActivity) : (VersionInfo) -> Unit {
    override fun invoke(ver: VersionInfo) {
        val dialog = NewVersionFoundedDialog(activity.mContext, ver.name)
        // Nothing is downloaded until the user triggers this action.
        dialog.updateAction = {
            dialog.dismiss()
            activity.startDownload(ver)
        }
        dialog.show()
    }
}
