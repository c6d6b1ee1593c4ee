package com.pingan.ai.invigilation.ui.dataupload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.DataUploadRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadDetail
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadViewClassroomItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadViewItem
import com.pingan.ai.invigilation.utils.SortedDateTimeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class DataUploadViewModel @Inject constructor(
    private val repository: ScheduleDataRepository,
    private val uploadRepo: DataUploadRepository
) :
    ViewModel() {

    val uploadDetails: MutableLiveData<DataUploadDetail> = MutableLiveData()
    val progressing: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val uploadFinished: MutableLiveData<String> = MutableLiveData()
    val pausing: MutableLiveData<String> = MutableLiveData()

    fun getDetails() =
        viewModelScope.launch(Dispatchers.Default) {
            val data = repository.getDataDetails()
            var hasRecord = false
            // Position in this sorted set, not insertion order, gives each session its index and
            // label.
            val dataSet = SortedDateTimeSet.sortedSet()
            val collector: MutableMap<Triple<String, String, String>, MutableList<DataUploadViewItem>> =
                linkedMapOf()
            for (item in data) {
                val key = Triple(item.beginDate, item.endDate, item.examTime)
                dataSet.add(key)
                // Once any row has uploadState 0, hasRecord stays true for the rest of the loop.
                if (!hasRecord) {
                    hasRecord = item.uploadState == 0
                }
                val viewItem =
                    DataUploadViewItem(
                        item.classroom,
                        item.total,
                        item.checkIn,
                        item.total - item.checkIn,
                        item.confirmCount != 0,
                        item.uploadState
                    )
                // Rows sharing begin date, end date and exam time share one group; linkedMapOf
                // keeps first-seen group order.
                collector[key]?.add(viewItem) ?: collector.put(key, mutableListOf(viewItem))
            }
            val items =
                collector.map {
                    DataUploadViewClassroomItem(
                        dataSet.indexOf(it.key),
                        "第${dataSet.indexOf(it.key)}场",
                        "${it.key.first}_${it.key.second}  ${it.key.third}",
                        it.value
                    )
                }
            val uploadDetail = DataUploadDetail(hasRecord, items)
            // Runs on Dispatchers.Default, so postValue is needed instead of setValue.
            uploadDetails.postValue(uploadDetail)
        }

    fun startUpload() =
        viewModelScope.launch(Dispatchers.Default) {
            uploadRepo.startUpload(viewModelScope) {
                // Any other message type is ignored here.
                when (it) {
                    is UploaderMessage.Progressing -> {
                        progressing.postValue(it.count to it.total)
                    }
                    is UploaderMessage.Paused -> {
                        pausing.postValue("")
                    }
                    is UploaderMessage.UploadedFinished -> {
                        uploadFinished.postValue(it.err)
                    }
                    else -> {
                    }
                }
            }
        }

    fun pauseUpload() =
        viewModelScope.launch(Dispatchers.Default) {
            uploadRepo.pasueUpload()
        }

    fun resumeUpload() =
        viewModelScope.launch(Dispatchers.Default) {
            uploadRepo.resumeUpload()
        }


}
