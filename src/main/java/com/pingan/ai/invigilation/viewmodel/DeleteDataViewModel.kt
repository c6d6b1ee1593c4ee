/*
 * Deletes the stored schedule data, then saves the download state as UnDownload, then signals
 * completion through deleteDone. The deleting flag lets callers see whether a delete is in
 * progress.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteDataViewModel @Inject constructor(
    private val scheduleDataRepo: ScheduleDataRepository,
    private val appDataStateRepo: DataDownloadStateRepository
) : ViewModel() {

    private var _deleting = false

    val deleting
        get() = _deleting

    val deleteDone = MutableLiveData<String>()

    fun deleteData() = viewModelScope.launch(Dispatchers.Default) {
        _deleting = true
        scheduleDataRepo.deleteData()

        // This is saved only after deleteData returns, so the stored state reads UnDownload once
        // the schedule data is gone.
        val normal = DataDownloadState.Normal(DataDownloadStateLevels.UnDownload)
        appDataStateRepo.saveCurrentAppDataDownload(
            normal
        )
        _deleting = false
        // postValue is required because this coroutine runs on Dispatchers.Default.
        deleteDone.postValue("Delete Done")

    }

}
