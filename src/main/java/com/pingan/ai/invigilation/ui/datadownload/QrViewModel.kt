/*
 * Records a scanned exam and resets the download state, then tells the scan screen it may
 * continue. Work runs in viewModelScope, so it is cancelled if the view model is cleared.
 */
package com.pingan.ai.invigilation.ui.datadownload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QrViewModel @Inject constructor(
    private val summaryRepo: ExamSummaryRepository,
    private val dataStateRepo: DataDownloadStateRepository
) : ViewModel() {

    val setNewDownloadInfoDone = MutableLiveData<String>()

    /**
     * The summary is saved first, then the state is set to UnDownload, and only after both is
     * completion posted.
     */
    fun setNewDownload(accessCode: String, examName: String, schoolName: String): Job =
        viewModelScope.launch(Dispatchers.Default) {
            summaryRepo.saveSummary(ExamSummary(accessCode, schoolName, examName))
            dataStateRepo.saveCurrentAppDataDownload(
                DataDownloadState.Normal(
                    DataDownloadStateLevels.UnDownload
                )
            )
            // postValue is needed because this coroutine runs on Dispatchers.Default, off the main
            // thread.
            setNewDownloadInfoDone.postValue("Set Done")
        }


}
