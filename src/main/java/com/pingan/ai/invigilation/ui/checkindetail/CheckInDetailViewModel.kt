/*
 * Loads check-in data for the detail screen from FaceSdkRepository and exposes it as LiveData: the
 * student list, the check-in counts, the confirmation details and a navigation flag.
 * onActivityCreated starts the loads, and submitCheckInConfirm sends a confirmation and then
 * refreshes the details. wantNavToStudentCheckInView stores a search word before signalling
 * navigation. Work runs in viewModelScope, mostly on Dispatchers.Default, so results are delivered
 * with postValue.
 */
package com.pingan.ai.invigilation.ui.checkindetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInStudentInfo
import com.pingan.ai.invigilation.ui.checkindetail.pojo.ClassRoomsCheckInDetail

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckInDetailViewModel @Inject constructor(
    private val faceSdkRepo: FaceSdkRepository
) : ViewModel() {

    val data = MutableLiveData<List<CheckInStudentInfo>>()
    /**
     * Holds the checked-in count, the expected count and their difference, in that order.
     */
    val checkInNumbers = MutableLiveData<Triple<Int, Int, Int>>()
    val navigationTo = MutableLiveData<Boolean>()

    val checkInConfirms = MutableLiveData<ClassRoomsCheckInDetail>()

    private var _detail = ClassRoomsCheckInDetail(false, null)

    private fun getCheckInStudentInfoList() = viewModelScope.launch(Dispatchers.Default) {
        val list = faceSdkRepo.getStudentCheckInListInScope()
        data.postValue(list)
    }

    /**
     * The flag is posted only after pushSearchWord returns, so the search word is already stored
     * when observers navigate.
     */
    fun wantNavToStudentCheckInView(studentId: String) = viewModelScope.launch {
        faceSdkRepo.pushSearchWord(studentId)
        navigationTo.postValue(true)
    }

    /**
     * Posts the checked-in count, the expected count and their difference.
     * */
    fun getCheckInNumbers_2() = viewModelScope.launch(Dispatchers.Default) {
        val numbers = faceSdkRepo.getCheckInNumbersInScope()
        val right = numbers.first.toInt()
        val toTake = numbers.second.toInt()
        // Example: second = 30, first = 27 posts (27, 30, 3).
        val wrong = toTake - right
        val triple = Triple(right, toTake, wrong)
        checkInNumbers.postValue(triple)
    }

    /**
     * Each call launches its own coroutine, so the three loads run independently and may post in
     * any order.
     */
    fun onActivityCreated() = viewModelScope.launch(Dispatchers.Default) {
        getCheckInStudentInfoList()
        getCheckInNumbers_2()
        getCheckInConfirmsInfo()
    }

    fun submitCheckInConfirm(
        name: String,
        phone: String,
        isDataOk: Boolean,
        supplement: String
    ) = viewModelScope.launch(Dispatchers.Default) {
        val maskDes = if (isDataOk) {
            "签到数据核实无误"
        } else {
            "签到数据存在异常"
        }
        faceSdkRepo.submitCheckInConfirmInScope(
            name, phone, maskDes, supplement, viewModelScope
        )

        // Re-reads the confirm details after the submit call returns and posts them to
        // checkInConfirms.
        getCheckInDetailsInScope()
    }

    private fun getCheckInConfirmsInfo() = viewModelScope.launch(Dispatchers.Default) {
        getCheckInDetailsInScope()
    }

    /**
     * Runs on the caller's thread, and both callers invoke it from coroutines on
     * Dispatchers.Default.
     */
    private fun getCheckInDetailsInScope() {
        val checkInConfirmDetailsInScope = faceSdkRepo.getCheckInConfirmDetailsInScope()
        checkInConfirms.postValue(checkInConfirmDetailsInScope)
    }
}
