/*
 * Fetches indiscipline types, the items of one type, and a schedule's records from
 * ExamDataManagerV2, and posts each result to its own LiveData. Each record is joined with its
 * rule template to add type and content.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.pojo.IndisciplineRecordInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IndisciplineInfoViewModel : ViewModel() {

    val types = MutableLiveData<List<String>>()
    val typeItems = MutableLiveData<List<String>>()
    val records = MutableLiveData<List<IndisciplineRecordInfo>>()


    /**
     * GlobalScope ties this work to no lifetime, so it keeps running after the ViewModel is
     * cleared.
     */
    fun getIndisciplineTypes() = GlobalScope.launch {
        val indisciplineTypes = ExamDataManagerV2.getIndisciplineType().await()
        types.postValue(indisciplineTypes)
    }


    fun getIndisciplineTypeItems(type: String) = GlobalScope.launch {
        val indisciplineTypeItems = ExamDataManagerV2.getIndisciplineTypeItems(type).await()
        typeItems.postValue(indisciplineTypeItems)
    }

    fun getIndisciplineRecords(scheduleId: String) = GlobalScope.launch {
        val indisciplineRecords = ExamDataManagerV2.getIndisciplineRecords(scheduleId).await()
        val list = indisciplineRecords.map {
            // Templates are awaited one record at a time; a null template throws at !!, so records
            // is never posted.
            val indiscipline = ExamDataManagerV2.getIndisciplineTemplateAsync(it.ruleId).await()!!
            IndisciplineRecordInfo(
                    it.time,
                    indiscipline.type,
                    indiscipline.content,
                    it.remarks
            )
        }
        records.postValue(list)
    }
}
