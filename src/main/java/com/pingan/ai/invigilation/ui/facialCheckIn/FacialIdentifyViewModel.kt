/*
 * Runs facial check-in work off the main thread: each action launches a coroutine on
 * Dispatchers.Default in viewModelScope, calls FaceSdkRepository or PaFaceSDk, and reports through
 * the LiveData fields with postValue, since setValue needs the main thread. faceIdentify produces
 * a FaceIdentifySuccess, the type that submitStudentCheckInInfo submits before refreshing the
 * counts.
 */
package com.pingan.ai.invigilation.ui.facialCheckIn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pingan.ai.face.result.PaFrameFaceDetectResult
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.ui.facialCheckIn.pojo.FaceIdentifySuccess
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.createBitmapFromNV21
import com.pingan.ai.invigilation.utils.isPassed

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FacialIdentifyViewModel @Inject constructor(
  private val faceSdkRepo: FaceSdkRepository
): ViewModel() {
  val canQuit = MutableLiveData<Boolean>()
  val identifySuccess = MutableLiveData<FaceIdentifySuccess>()
  val shouldIdentifyManually = MutableLiveData<Boolean>()
  val checkInNumbers = MutableLiveData<Pair<Int, Int>>()

  fun getCheckInNumbers() = viewModelScope.launch(Dispatchers.Default) {
    val numbers = faceSdkRepo.getCheckInNumbersInScope()
    checkInNumbers.postValue(numbers)
  }

  /**
  ** 最终退出逻辑，最终考生列表是否有待确认的考生
  */
  fun quitRequest() = viewModelScope.launch(Dispatchers.Default) {
    // stop offer frame
    PaFaceSDk.stopOffer()
    // canQuit is posted as the negation, so it is true only when no unconfirmed check-in remains.
    val hasUnConfirm = faceSdkRepo.checkHasCheckInUnConfirmsInScope()
    canQuit.postValue(hasUnConfirm.not())
  }

  fun faceIdentify(result: PaFrameFaceDetectResult, cameraFacing: String) = viewModelScope.launch(Dispatchers.Default) {
    // 保存抓拍照片，特征数据
    val capturedBitmap = result.createBitmapFromNV21()!!
    val capturedFeature = result.feature
    faceSdkRepo.saveCapturePhotoAndFeature(capturedBitmap, capturedFeature)

    // A failed comparison posts true to shouldIdentifyManually and ends without posting a success.
    val faceIdentifyResult = PaFaceSDk.compareWithLocalLibrary(result.feature)
    if (!faceIdentifyResult.isPassed()) {
      // 验证不通过
      shouldIdentifyManually.postValue(true)
      return@launch
    }

    // 查找考生考试信息
    val stuSchedule = faceIdentifyResult.face.id.let { faceSdkRepo.findSchedulesInScope(it) }

    // Only logged; nothing is posted, so observers receive no signal for this frame.
    if (stuSchedule == null) {
      log("schedule not found")
      return@launch
    }

    // 验证通过
    log("face identify success")
    // The capture photo is read back from the repository after the save above, and the comparison
    // score is passed as text.
    val identifySuccessResult = faceSdkRepo.genFaceIdentifySuccess(stuSchedule, cameraFacing, faceIdentifyResult.compareScore.toString(), "1", "1", faceSdkRepo.getCapturePhoto()!!)

    identifySuccess.postValue(identifySuccessResult)
  }

  fun submitStudentCheckInInfo(data: FaceIdentifySuccess) = viewModelScope.launch(Dispatchers.Default) {
    // The count refresh starts only after this submission returns, as a separate coroutine in
    // viewModelScope.
    faceSdkRepo.submitCheckInData(data)
    // 重新获取检录人数
    getCheckInNumbers()
  }

  fun initCameraFacing() = faceSdkRepo.isBackCamera

  /**
   * Flips the flag in place without posting anything, so callers must reread it through
   * initCameraFacing.
   */
  fun switchCameraFacing() {
    // toggle camera facing
    faceSdkRepo.isBackCamera = faceSdkRepo.isBackCamera.not()
  }
}
