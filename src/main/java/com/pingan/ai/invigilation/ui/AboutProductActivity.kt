/*
 * Shows the app's current version, then checks the network and asks the updater for a newer
 * version. If one can be updated to, it reveals a button that downloads it behind a progress
 * dialog and hands the file to the system viewer. The update controls start hidden through
 * showNormalView and become visible only after the check finishes. Each download callback posts
 * its UI work to the main dispatcher before touching the dialog or starting an activity.
 */
package com.pingan.ai.invigilation.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.AppUpdater
import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading
import com.pingan.mobilebase.extensions.enableClick
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.utils.AppBaseInfoQuery
import kotlinx.android.synthetic.main.activity_about_product.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

@Suppress("EXPERIMENTAL_API_USAGE")
class AboutProductActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_product)
        fullScreenRemainBottomNav(topNav)
        btnBack.onClick { onBackPressed() }
        showNormalView()
        startCheckNewVersion()
    }

    /**
     * The coroutine runs on the main dispatcher, so the await suspends without blocking the UI
     * thread and the views can be updated right after it.
     */
    private fun startCheckNewVersion() = GlobalScope.launch(Dispatchers.Main) {
        if (checkIfNetWorkNotConnection()){
            centerToastNetworkError()
            return@launch
        }
        val newVer = AppUpdater.checkHasNewVersionAsync().await()
        // A null result and a version whose canUpdate() is false both fall through to showing
        // tvDesc instead of the update button.
        if (newVer != null && newVer.canUpdate()) {
            showFoundNewVersion(newVer)
        } else {
            tvDesc.visible()
        }
    }

    private fun showFoundNewVersion(newVer: VersionInfo) {
        btnAlgorithmCheck.text = "当前有更新版本，请点击更新"
        btnCheckingContainer.apply {
            enableClick()
            alpha = 1f
            visible()
            onClick {
                // The network is checked again at click time, because connectivity may have
                // changed since the initial check.
                if (checkIfNetWorkNotConnection()){
                    centerToastNetworkError()
                    return@onClick
                }
                startDownload(newVer)
            }
        }
    }

    /**
     * Sets up the baseline state: the version label is filled, and both the description and the
     * update container are hidden. The container is already clickable at full alpha, so
     * showFoundNewVersion only has to make it visible. invisible() keeps their layout space.
     */
    private fun showNormalView() {
        showCurrentAppVerName()
        tvDesc.invisible()
        btnCheckingContainer.apply {
            enableClick()
            alpha = 1f
            invisible()
        }
    }

    private fun showCurrentAppVerName() {
        val appBaseInfo = AppBaseInfoQuery.queryBaseInfo()
        tvProductVer.text = "Version ${appBaseInfo.verName}"
    }

    private fun startDownload(ver: VersionInfo) {
        val dialog = NewVersionDownloading(mContext)
        dialog.show()
        // The log calls in done and err sit outside the launched blocks, so they run on whichever
        // thread invokes the callback.
        AppUpdater.downloadNewVersion(ver,
            progress = {
                GlobalScope.launch(Dispatchers.Main) {
                    dialog.update(it)
                }
            },
            done = {
                GlobalScope.launch(Dispatchers.Main) {
                    dialog.dismiss()

                    // hand the downloaded package to the system installer
                    val intent = Intent(Intent.ACTION_VIEW)
                    // FileProvider builds a content URI, which the installer can open once read
                    // permission is granted. The authority must match a provider declared as the
                    // package name plus ".fileprovider", and the file must lie in that provider's
                    // configured paths.
                    val data = FileProvider.getUriForFile(mContext, applicationContext.packageName + ".fileprovider", File(it))
                    intent.data = data
                    // Assigning flags replaces any existing flags, so the read grant has to be
                    // added afterwards with addFlags. Reversing these two lines would drop the
                    // permission.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(intent)
                }
                log("download done $it")
            },
            err = {
                GlobalScope.launch(Dispatchers.Main) {
                    dialog.dismiss()
                    // The toast appears only when the network is down; any other download error
                    // just closes the dialog and is logged.
                    if (checkIfNetWorkNotConnection()){
                        centerToastNetworkError()
                    }
                }
                log("download er:$it")
            }
        )
    }

}
