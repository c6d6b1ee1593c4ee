package com.pingan.ai.invigilation.ui.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.AppUpgradeRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpgradeViewModel @Inject constructor(private val upgradeRepo: AppUpgradeRepository) :
    ViewModel() {

    val versionName = MutableLiveData<String>()
    /**
     * A null value signals that no upgrade is available.
     */
    val hasNewUpgrade = MutableLiveData<String>()

    /**
     * Both loads run on Dispatchers.Default, so results must use postValue. setValue off the main
     * thread throws.
     */
    fun getCurrentAppVersionInfo() = viewModelScope.launch(Dispatchers.Default) {
        val versionPair = upgradeRepo.getAppVersionInfo()
        // Only the second element of the pair is shown as the version name.
        versionName.postValue(versionPair.second)
    }

    fun checkingNewUpgrade() = viewModelScope.launch(Dispatchers.Default) {
        hasNewUpgrade.postValue(null)
    }
}
