/*
 * Looks up a student by a search word kept in the repository and pairs their preview photo with a
 * recent check-in photo. It lets the user capture a new photo, runs face detection on it, and
 * scores the detected face against the searched student. It then submits or deletes check-in
 * records. Every action runs on Dispatchers.Default and reports through the MutableLiveData fields
 * with postValue. takePhoto must come before facialDetectToPhoto, which in turn needs a
 * searchResult from an earlier search.
 */
package com.pingan.ai.invigilation.ui.studentcheckinsearch

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository
import com.pingan.ai.invigilation.ui.facialCheckInManually.pojo.StudentSearchCheckInResult
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.utils.isOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class StudentCheckInStateViewModel @Inject constructor(
    private val faceSdkRepo: FaceSdkRepository
) : ViewModel() {

    val noStudent = MutableLiveData<Boolean>()
    val searchResult = MutableLiveData<StudentSearchCheckInResult>()
    val hasFaceInRecentPhoto = MutableLiveData<Boolean>()
    val deleteCheckInRecords = MutableLiveData<Boolean>()
    val takePhotoAction = MutableLiveData<File>()
    val submitIdentify = MutableLiveData<Boolean>()
    val searchWord = MutableLiveData<String>()

    /**
     * Set while search runs so an overlapping call returns early; reset by the success path and by
     * dispatchNoStudent.
     */
    private var searching = false
    /**
     * Comparison score from the latest successful detection, as a float string; empty means there
     * is no usable face, which makes submitCheckInData post false.
     */
    private var recentScore = ""
    /**
     * Republishes the stored search word to the view, then searches with that same word read back
     * from the repository.
     */
    fun onActivityCreated() = viewModelScope.launch(Dispatchers.Default) {
        val lastSearchWord = faceSdkRepo.peekSearchWord()
        if (lastSearchWord.isNotEmpty()) {
            searchWord.postValue(lastSearchWord)
        }
        search()
    }

    /**
     * Does nothing without a current result or when no schedules are found for its student.
     */
    fun deleteCheckInData() = viewModelScope.launch(Dispatchers.Default) {
        val result = searchResult.value ?: return@launch
        val markExamScheduleList = faceSdkRepo.findSchedulesInScope(result.searchInfo.id)
            ?: return@launch
        faceSdkRepo.deleteAllCheckInRecords(markExamScheduleList)
        deleteCheckInRecords.postValue(true)
    }


    /**
     * Each missing precondition posts false, so the view always gets an answer.
     */
    fun submitCheckInData() = viewModelScope.launch(Dispatchers.Default) {
        if (recentScore.isEmpty()) {
            submitIdentify.postValue(false)
            return@launch
        }
        val result = searchResult.value ?: run {
            submitIdentify.postValue(false)
            return@launch
        }
        val markExamScheduleList = faceSdkRepo.findSchedulesInScope(result.searchInfo.id) ?: run {
            submitIdentify.postValue(false)
            return@launch
        }
        // The photo here is the one saved by a successful facialDetectToPhoto, so this must follow
        // it.
        faceSdkRepo.submitCheckInData(
            faceSdkRepo.genFaceIdentifySuccess(
                markExamScheduleList,
                "-1",
                recentScore,
                "2",
                "2",
                faceSdkRepo.getCapturePhoto()!!
            )
        )
        submitIdentify.postValue(true)
    }

    /**
     * Works on the file posted by takePhoto and scales it down before detection.
     */
    fun facialDetectToPhoto() = viewModelScope.launch(Dispatchers.Default) {
        val file = takePhotoAction.value ?: return@launch
        val localFile = faceSdkRepo.scaleDownLocalLargePhoto(file)
        val result = PaFaceSDk.detectFace(localFile.absolutePath)
        // On failure the score is cleared and the plain scaled photo replaces the capture image,
        // while searchInfo and the preview are kept.
        if (result == null || !result.isOk()) {
            recentScore = ""
            // Requires an earlier successful search, or this throws.
            val searchResultGot = searchResult.value!!
            val newBmp = BitmapFactory.decodeFile(
                localFile.absolutePath
            )
            val newResult = StudentSearchCheckInResult(
                searchResultGot.searchInfo,
                searchResultGot.previewBmp,
                newBmp,
            )
            searchResult.postValue(newResult)
            hasFaceInRecentPhoto.postValue(false)
        } else {
            // The detected face image and feature are saved first, because the comparison and a
            // later submit read the saved capture.
            val assembledPreviewBitmap = result.facePassImage.bitmap
            faceSdkRepo.saveCapturePhotoAndFeature(assembledPreviewBitmap, result.feature)
            val searchInfo = faceSdkRepo.peekSearchWord()
            // A score of 87 would be stored as "87.0".
            recentScore = faceSdkRepo.compareFaceFeaturesToCapture(searchInfo).toFloat()
                .toString()
            val searchResultGot = searchResult.value!!
            val newResult = StudentSearchCheckInResult(
                searchResultGot.searchInfo,
                searchResultGot.previewBmp,
                assembledPreviewBitmap,
            )
            searchResult.postValue(newResult)
            hasFaceInRecentPhoto.postValue(true)
        }
    }

    /**
     * createTempFile adds random characters after the "JPEG_<timestamp>_" prefix, so two photos
     * taken in the same second still get distinct names.
     */
    fun takePhoto(context: Context) = viewModelScope.launch(Dispatchers.Default) {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val storageDir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File.createTempFile(
            "JPEG_${timeStamp}_",  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        takePhotoAction.postValue(image)
    }


    /**
     * 搜索学生
     */
    fun searchStudent(studentId: String) = viewModelScope.launch(Dispatchers.Default) {
        // Clearing the score stops a comparison made for the previous student from being submitted
        // for this one.
        recentScore = ""
        faceSdkRepo.clearSearchWord()
        faceSdkRepo.pushSearchWord(studentId)
        search()
    }

    private fun search() = viewModelScope.launch(Dispatchers.Default) {
        val searchStr = faceSdkRepo.peekSearchWord()
        // An empty word is reported as no student and never sets the busy flag.
        if (searchStr.isEmpty()) {
            dispatchNoStudent()
            return@launch
        }
        if (searching) return@launch
        searching = true
        val studentSearchInfo = faceSdkRepo.searchStudentInScope(searchStr)
        if (studentSearchInfo == null) {
            dispatchNoStudent()
            return@launch
        }
        // The preview is fetched by search word, while the recent check-in photo below is fetched
        // by schedule id.
        val previewBitmap = faceSdkRepo.getStudentPreviewPhotoBitmap(searchStr)//预览图片
        if (previewBitmap == null) {
            dispatchNoStudent()
            return@launch
        }
        var captureBitmap = faceSdkRepo.getStudentRecentCheckInPhoto(
            studentSearchInfo.scheduleId
        )
        captureBitmap = faceSdkRepo.getOrDefaultPhoto(captureBitmap)

        val result = StudentSearchCheckInResult(
            studentSearchInfo, previewBitmap, captureBitmap
        )
        searchResult.postValue(result)
        searching = false
    }

    /**
     * Resetting the flag here lets a later search run after any failed lookup.
     */
    private fun dispatchNoStudent() {
        noStudent.postValue(true)
        searching = false
    }
}
