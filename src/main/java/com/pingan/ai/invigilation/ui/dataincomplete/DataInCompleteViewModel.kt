/*
 * Loads the exam and school names and the list of incomplete data items for the data-incomplete
 * screen. Each load runs on its own coroutine on the default dispatcher, tied to the ViewModel's
 * lifetime, and publishes its result with postValue so observers receive it on the main thread.
 * The two loads are independent and may be called in any order.
 */
package com.pingan.ai.invigilation.ui.dataincomplete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.ui.datadownload.pojo.InCompleteDataItem

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataInCompleteViewModel @Inject constructor(
    private val scheduleDataRepository: ScheduleDataRepository,
    private val appDateStateRepository: DataDownloadStateRepository,
    private val summaryRepository: ExamSummaryRepository
) : ViewModel() {

    /**
     * Stays unset until getMissingList completes, then holds the repository's list as returned.
     */
    val missingList: MutableLiveData<List<InCompleteDataItem>> = MutableLiveData()

    /**
     * First is the exam name and second is the school name.
     */
    val titles: MutableLiveData<Pair<String, String>> = MutableLiveData()

    fun getTitles() = viewModelScope.launch(Dispatchers.Default) {
        val summaryItem = summaryRepository.getSummary()
        titles.postValue(Pair(summaryItem.examName, summaryItem.schoolName))
    }

    fun getMissingList() = viewModelScope.launch(Dispatchers.Default) {
        val list = scheduleDataRepository.getInCompleteDataInfo()
        missingList.postValue(list)
    }


}
