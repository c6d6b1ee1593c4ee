/*
 * Loads update details from the schedule data repository off the main thread and publishes them
 * through updateDetails.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataUpdateViewModel @Inject constructor(private val scheduleDataRepository: ScheduleDataRepository) :
    ViewModel() {

    val updateDetails = MutableLiveData<List<UpdateDataDetailItem>>()

    fun getUpdateDetails_2(): Job =
        viewModelScope.launch(Dispatchers.Default) {
            val list = scheduleDataRepository.getUpdateDetails()
            // postValue is used because this runs on Dispatchers.Default. Each call launches a new
            // job, which viewModelScope cancels when the view model is cleared.
            updateDetails.postValue(list)
        }
}
