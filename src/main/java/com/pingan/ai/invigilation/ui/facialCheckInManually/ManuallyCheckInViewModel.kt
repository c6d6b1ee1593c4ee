/*
 * Runs a manual check-in in two steps. searchStudent finds a student by id, compares their stored
 * face features with the current capture and posts the combined result. submitCheckIn later reads
 * that result, looks up the student's schedules and submits an identify-success record. The
 * LiveData fields are what observers watch, and a volatile flag keeps searches from overlapping.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.ui.facialCheckInManually.pojo.StudentSearchCompareResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ManuallyCheckInViewModel @Inject constructor(private val faceSdkRepo: FaceSdkRepository) :
  ViewModel() {
  @Volatile
  private var searching = false

  val searchCompareResult = MutableLiveData<StudentSearchCompareResult>()
  val noStudent = MutableLiveData<Boolean>()
  val submitIdentify = MutableLiveData<Boolean>()

  fun searchStudent(studentId: String): Job = viewModelScope.launch(Dispatchers.Default) {
    // Ignore new searches while one is still running
    val alreadySearching = synchronized(this@ManuallyCheckInViewModel) {
      // Reading and setting the flag in one synchronized block means two concurrent calls cannot
      // both see false and both start a search.
      val busy = searching
      searching = true
      busy
    }
    if (alreadySearching) return@launch
    val searchRes = faceSdkRepo.searchStudentInScope(studentId)
    if (searchRes == null) {
      dispatchNoStudent()
      return@launch
    }
    val score = faceSdkRepo.compareFaceFeaturesToCapture(searchRes.id)
    val capturePhoto = faceSdkRepo.getCapturePhoto()!!
    val preview = faceSdkRepo.getStudentPreviewPhotoBitmap(studentId)
    if (preview == null) {
      dispatchNoStudent()
      return@launch
    }

    val scoreDecimal = score.toString()
    // A score of 0.873 gives "0.873" and "87"; toInt truncates, so 0.999 gives 99.
    val scorePercent = (100 * score).toInt().toString()
    searchCompareResult.postValue(
      StudentSearchCompareResult(
        searchRes,
        preview,
        capturePhoto,
        scoreDecimal,
        scorePercent
      )
    )
    searching = false
  }

  /**
   * Both early exits in searchStudent go through here, so the flag is cleared and later searches
   * are not turned away.
   */
  private fun dispatchNoStudent() {
    noStudent.postValue(true)
    searching = false
  }

  fun submitCheckIn(): Job = viewModelScope.launch(Dispatchers.Default) {
    // Values from postValue only show up here once the main thread applies them, so this sees the
    // last finished search, or null if none has finished yet.
    val scr = searchCompareResult.value
    if (scr == null) {
      submitIdentify.postValue(false)
      return@launch
    }
    val searchInfo = scr.searchInfo
    val schedules = faceSdkRepo.findSchedulesInScope(searchInfo.id)
    if (schedules == null) {
      submitIdentify.postValue(false)
      return@launch
    }
    val score = scr.score
    val capture = faceSdkRepo.getCapturePhoto()!!
    val identifySuccess = faceSdkRepo.genFaceIdentifySuccess(
      schedules,
      "-1",
      score,
      "2",
      "2",
      capture
    )
    faceSdkRepo.submitCheckInData(identifySuccess)
    submitIdentify.postValue(true)
  }
}
