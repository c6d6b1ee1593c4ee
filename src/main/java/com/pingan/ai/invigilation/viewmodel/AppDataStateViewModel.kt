/*
 * Exposes the app's data-download state as LiveData kept in step with the repository. Each method
 * launches on the Default dispatcher in viewModelScope, calls the repository and posts the result.
 * Each method returns its Job, so callers can wait for the write.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.log
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppDataStateViewModel @Inject constructor(
    private val appDataStateRepository: DataDownloadStateRepository
) : ViewModel() {

    /**
     * Values are set with postValue because the coroutines run off the main thread.
     */
    val appDataState = MutableLiveData<DataDownloadState>()

    fun syncState(): Job = viewModelScope.launch(Dispatchers.Default) {
        val currentState = appDataStateRepository.getCurrentDataState()
        log("get Current level ${currentState.name()}")
        appDataState.postValue(currentState)
    }

    fun setNewState(state: DataDownloadState): Job = viewModelScope.launch(Dispatchers.Default) {
        appDataStateRepository.saveCurrentAppDataDownload(state)
        appDataState.postValue(state)
    }

    fun updateState(state: DataDownloadStateLevels): Job = viewModelScope.launch(Dispatchers.Default) {
        appDataStateRepository.updateCurrentAppDataState(state)
        // The state is read back because the update takes only a level, so the whole state is
        // known only after the repository applies it.
        val newState = appDataStateRepository.getCurrentDataState()
        appDataState.postValue(newState)
    }
}
