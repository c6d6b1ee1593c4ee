/*
 * Loads the installed version name, checks for an installable newer version and downloads it,
 * posting each result to LiveData from background coroutines. The check stores what it finds in
 * newVersion and the download reads it, so a download happens only after a check has found a
 * version.
 */
package com.pingan.ai.invigilation.ui.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository
import com.pingan.ai.invigilation.upgrade.AppUpgrader

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpgradeViewModel @Inject constructor(private val upgradeRepo: AppUpgradeRepository, private val upgrader: AppUpgrader) :
    ViewModel() {

    val versionName = MutableLiveData<String>()
    val hasNewUpgrade = MutableLiveData<String>()

    fun getCurrentAppVersionInfo() = viewModelScope.launch(Dispatchers.Default) {
        val versionPair = upgradeRepo.getAppVersionInfo()
        // postValue is needed because this runs on a Default worker thread; only the pair's second
        // item is shown as the name.
        versionName.postValue(versionPair.second)
    }

    /** The downloaded APK's path, or (false, why it failed). */
    val apkDownload = MutableLiveData<Pair<Boolean, String>>()
    private var newVersion: VersionInfo? = null

    fun checkingNewUpgrade() = viewModelScope.launch(Dispatchers.Default) {
        // takeIf turns a version that canUpdate() rejects into null, the same as finding none.
        newVersion = upgrader.checkHasNewVersion()?.takeIf { it.canUpdate() }
        hasNewUpgrade.postValue(newVersion?.name)
    }

    fun downloadUpgrade() = viewModelScope.launch(Dispatchers.Default) {
        // With no stored version the coroutine returns early and posts nothing; the empty lambda
        // adds no progress handling.
        apkDownload.postValue(upgrader.downloadApk(newVersion ?: return@launch) {})
    }
}
