/*
 * Checks for a newer app version on a GlobalScope coroutine and exposes the result as LiveData.
 * info is posted only when a version is returned and canUpdate() accepts it, so observers receive
 * nothing otherwise.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pingan.ai.invigilation.datasource.AppUpdater
import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VersionCheckViewModel : ViewModel() {
    val info = MutableLiveData<VersionInfo>()

    /**
     * The JVM name avoids a clash with the getInfo() getter generated for the info property.
     */
    @JvmName("infoLiveData")
    fun getInfo(): LiveData<VersionInfo> = info

    fun checkNetVersion() = GlobalScope.launch {
        val data = AppUpdater.checkHasNewVersionAsync().await()
        log("ver:$data")
        if (data != null && data.canUpdate())
            info.postValue(data)
    }
}
