/*
 * Fetches exam data for an access code from the repository and publishes it through LiveData. Each
 * call runs on a new GlobalScope coroutine, so it is not cancelled when this ViewModel is cleared.
 * getInfos and getIncrementUpdateInfo pair the response text with the access code, copy the error
 * across, and hand the NetResult to commonPostResult. The incremental and indiscipline calls read
 * the access code and the stored exam summary from shared preferences, so both must be saved
 * before these calls are made.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonParser
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.Repository
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.net.NetResult
import com.pingan.mobilebase.viewmodel.NetBaseViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StudentInfoViewModel : NetBaseViewModel() {

    private val mRepository = Repository()

    val infos = MutableLiveData<Pair<String, String>>()
    /**
     * The access code is the first element of the pair, so observers can tell which code the
     * response text belongs to.
     */
    fun getInfos(ac: String) = GlobalScope.launch {
        val netResult = mRepository.getExamStudentInfo(ac)
        val nr = NetResult<Pair<String, String>>()
        // Only the transformSync block fills in nr.result; the error is copied separately below.
        netResult.transformSync {
            nr.result = Pair(ac, it)
            log("getExamStudentInfo: $it")
        }
        nr.error = netResult.error
        commonPostResult(nr, infos)
    }

    val incrementalInfo = MutableLiveData<Pair<String, String>>()
    fun getIncrementUpdateInfo() = GlobalScope.launch {
        val ac = AccessCodeSharedPrefs().code
        val sp = ExamInfoSharedPrefs(false).summary
        val version = sp.serverTimeTamp
        // The stored serverTimeTamp from the saved summary is passed as the version argument.
        val netResult = mRepository.getIncrementalUpdateInfo(ac, version)
        val nr = NetResult<Pair<String, String>>()
        netResult.transformSync {
            nr.result = Pair(ac, it)
            // kept where the update parse (ExamDataManagerV2.parseSchedules(true)) reads it
            ExamDataManagerV2.saveSchedulesJsonFile(true, it)
            log("incremental result: $it")
        }
        nr.error = netResult.error
        log("incremental err: ${nr.error}")
        commonPostResult(nr, incrementalInfo)
    }


    val indiscipline = MutableLiveData<String>()
    fun getIndisciplineUpdate() = GlobalScope.launch {
        val accessCode = AccessCodeSharedPrefs().code
        val summary = ExamInfoSharedPrefs(false).summary
        val (timeStamp, versionCode) = Pair(summary.indisciplineTimeStamp, summary.indisciplineId)
        // When either stored value is empty, no request is made and nothing is logged or posted.
        if ((timeStamp.isNotEmpty()) && versionCode.isNotEmpty()) {
            log("get Indiscipline Update accessCode:$accessCode timestamp:$timeStamp id:$versionCode")
            val netResult = mRepository.getIndisciplineUpdate(accessCode, timeStamp, versionCode)
            log("get indiscipline update err: ${netResult.error}")
            // A null result skips parsing. A body without a timestamp or discipline_id field makes
            // get return null, so the following asString call throws inside the coroutine.
            netResult.result?.let { it ->
                val jp = JsonParser()
                val element = jp.parse(it)
                val js = element.asJsonObject
                val ts = js.get("timestamp").asString
                val id = js.get("discipline_id").asString
                log("get indiscipline update result: ${netResult.result}")
                log("get indiscipline update result timestamp:$ts id:$id")
            }
        }
    }
}
