/*
 * Loads an ExamSummary from the repository on the Default dispatcher and publishes it through
 * summaryInfo, and passes an access code to the repository to save. Both jobs run in
 * viewModelScope, so clearing the ViewModel cancels them.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExamSummaryViewModel @Inject constructor(
        private val repository: ExamSummaryRepository
) : ViewModel() {
    val summaryInfo = MutableLiveData<ExamSummary>()

    fun getSummaryInfo() = viewModelScope.launch(Dispatchers.Default) {
        val summary = repository.getSummary()
        // postValue is needed off the main thread; if several posts land before dispatch,
        // observers see only the last.
        summaryInfo.postValue(summary)
    }

    fun saveAccessCode(code: String) = viewModelScope.launch(Dispatchers.Default) {
        repository.saveAccessCode(code)
    }
}
