/*
 * Holds LiveData for a more-menu screen; getDownloadInfo reads the current download state off the
 * main thread and posts a student count to observers.
 */
package com.pingan.ai.invigilation.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainMoreMenuViewModel @Inject constructor(
    val summaryRepository: ExamSummaryRepository,
    val appDataStateRepository: DataDownloadStateRepository
) : ViewModel() {
    val alreadyDownloadStudentNumber = MutableLiveData<Int>()
    val startUpload = MutableLiveData<Any>()



    /**
     * Runs on Dispatchers.Default, so results go out through postValue rather than setValue; the
     * returned Job lets callers wait for or cancel the work, which viewModelScope also cancels
     * when the ViewModel is cleared.
     */
    fun getDownloadInfo(): Job = viewModelScope.launch(Dispatchers.Default) {
        val isComplete = appDataStateRepository.getCurrentDataState().level is DataDownloadStateLevels.Complete
        alreadyDownloadStudentNumber.postValue(0)
    }

}
