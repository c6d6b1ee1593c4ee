/*
 * Fetches the exam summary in a background coroutine and publishes it through LiveData for
 * observers to read.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pingan.ai.invigilation.datasource.ExamSummaryRepository
import com.pingan.ai.invigilation.datasource.Summary

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DataInfoViewModel : ViewModel() {
    val summary = MutableLiveData<Summary>()
    @JvmName("summaryLiveData")
    fun getSummary(): LiveData<Summary> = summary

    /**
     * GlobalScope.launch runs on Dispatchers.Default, not the main thread, so postValue is needed,
     * and the job is not cancelled when this ViewModel is cleared.
     */
    fun getSummaryInfo() = GlobalScope.launch {
        val summaryAsync = ExamSummaryRepository.getExamSummaryAsync()
        val data = summaryAsync.await()
        summary.postValue(data)
    }
}
