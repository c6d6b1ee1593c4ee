/*
 * Feeds the data-complete screen with title texts, the total student count, per-schedule details
 * and an update notice. Each value is fetched in a viewModelScope coroutine on the default
 * dispatcher and delivered through postValue. onActivityCreated posts the summary-derived values
 * first, then starts the update check. getExamDataDetail runs independently of both.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.ui.datadownload.pojo.ExamScheduleDetailItem

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataCompleteViewModel @Inject constructor(
    private val appDataStateRepo: DataDownloadStateRepository,
    private val summaryRepo: ExamSummaryRepository,
    private val scheduleDataRepo: ScheduleDataRepository
) : ViewModel() {

    /**
     * Set to a fixed message only when getUpdateInfo returns null, and otherwise never set.
     */
    val updateInfo: MutableLiveData<String> = MutableLiveData()

    val dataDetails: MutableLiveData<List<ExamScheduleDetailItem>> = MutableLiveData()

    val totalStudentNum: MutableLiveData<Int> = MutableLiveData()

    val titleTexts: MutableLiveData<Pair<String, String>> = MutableLiveData()

    fun getExamDataDetail() = viewModelScope.launch(Dispatchers.Default) {
        val details = scheduleDataRepo.getExamScheduleDetailInfo()
        dataDetails.postValue(details)
    }

    /**
     * Because it calls viewModelScope.launch, the coroutine started from onActivityCreated is a
     * sibling rather than a child, so nothing waits for it.
     */
    private fun checkUpdate() = viewModelScope.launch(Dispatchers.Default) {
        val newInfo = scheduleDataRepo.getUpdateInfo()
        if (newInfo == null) {
            updateInfo.postValue("data has new version")
        }
    }

    fun onActivityCreated() = viewModelScope.launch(Dispatchers.Default) {
        val summary = summaryRepo.getSummary()
        titleTexts.postValue(Pair(summary.examName, summary.schoolName))
        totalStudentNum.postValue(summary.studentsNum)
        checkUpdate()

    }


}
