/*
 * Loads demo person info in a background coroutine and exposes it as LiveData. refreshPersonsInfo
 * simply delegates to getInfo_2.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.pojo.DemoPersonInfo

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class DemoDataInfoViewModel : ViewModel() {
    val info = MutableLiveData<List<DemoPersonInfo>>()
    /** Reloads [info] from the demo folders. */
    fun refreshPersonsInfo() = getInfo_2()

    /**
     * Launched in GlobalScope, so it outlives the ViewModel; postValue hands the list back to the
     * main thread.
     */
    fun getInfo_2() = GlobalScope.launch {
        val allDemoFaceInfo = ExamDataManager.getAllDemoFaceInfo()
        info.postValue(allDemoFaceInfo)

    }

}
