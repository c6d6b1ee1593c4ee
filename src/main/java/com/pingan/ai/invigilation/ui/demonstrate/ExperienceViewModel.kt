package com.pingan.ai.invigilation.ui.demonstrate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The persons registered on the experience screen and whether each checked in there. */
class ExperienceViewModel @Inject constructor() : ViewModel() {
    val info = MutableLiveData<List<DemoPersonInfo>>()

    /** Reloads [info] from the demo folders, off the main thread. */
    fun refreshPersonsInfo() = GlobalScope.launch {
        info.postValue(ExamDataManager.getAllDemoFaceInfo())
    }
}
