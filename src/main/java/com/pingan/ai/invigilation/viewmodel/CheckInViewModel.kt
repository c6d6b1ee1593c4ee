/*
 * Supplies check-in counts, seat check-in lists and pending upload data to observers through
 * LiveData fields, each filled by a GlobalScope coroutine that awaits an ExamDataManagerV2 query
 * and posts the result. The scenario methods ask ScenarioHelper which query to use: a classroom
 * query (date, subject, classrooms) or a morning/afternoon query (date, am_pm). Because the values
 * are posted, observers see them only after the coroutine finishes.
 */
package com.pingan.ai.invigilation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.db.Schedules
import com.pingan.ai.invigilation.datasource.db.SeatCheckInInfo
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.CombineUploadData
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckInViewModel : ViewModel() {

    val num: MutableLiveData<Pair<Int, Int>/*<checked,total>*/> = MutableLiveData()
    val records: MutableLiveData<List<Schedules>> = MutableLiveData()
    val checkInInfos: MutableLiveData<List<SeatCheckInInfo>> = MutableLiveData()
    val uploadData: MutableLiveData<CombineUploadData?> = MutableLiveData()

    fun getCheckInNum(date: String, subject: String, classrooms: Array<String>) =
        GlobalScope.launch {
            val list = ExamDataManagerV2.getSchedulesAsync(date, subject, classrooms).await()
            // A schedule counts as checked in only when its checkInFlag is "1" or "2". For
            // example, flags "1", "0" and "2" give Pair(2, 3).
            val checkedInNum = list.filter {
                    it.checkInFlag == "1" || it.checkInFlag == "2"
                }.size

            num.postValue(Pair(checkedInNum, list.size))
        }

    fun getCheckInNumberByAmOrPm(date: String, am_pm: String) =
        GlobalScope.launch {
            val list = ExamDataManagerV2.getSchedulesByAmOrPmAsync(date, am_pm).await()
            val checkedInNum = list.filter {
                    it.checkInFlag == "1" || it.checkInFlag == "2"
                }.size

            num.postValue(
                Pair(
                    checkedInNum, list.size
                )
            )
        }

    /**
     * ScenarioHelper is the receiver, so isClassroomSelectType and its getters resolve on it.
     * Triple first/second/third map to date/subject/classrooms, and Pair first/second map to
     * date/am_pm.
     */
    fun getCheckInNumbers(scenarioHelper: ScenarioHelper): Unit = scenarioHelper.run {
        if (isClassroomSelectType()) {
            getClassRoomInfoTriple().run {
                // The spread operator copies third into a new array before it is passed on.
                getCheckInNum(first, second, arrayOf(*third))
            }
        } else {
            getAmPmInfoPair().run {
                getCheckInNumberByAmOrPm(first, second)
            }
        }
    }

    fun getSeatCheckInInfoByAmOrPm(
        date: String,
        am_pm: String
    ) = GlobalScope.launch {
        val infos = ExamDataManagerV2.getSeatCheckInInfoByAmOrPmAsync(
            date, am_pm) .await()
        checkInInfos.postValue(infos)
    }

    fun getSeatCheckInInfo(
        date: String,
        subject: String,
        classrooms: Array<String>
    ) = GlobalScope.launch {
        val infos = ExamDataManagerV2.getSeatCheckInInfoAsync(date, subject, classrooms).await()
        checkInInfos.postValue(infos)
    }

    /**
     * This follows the same scenario branching as getCheckInNumbers, but the result goes to
     * checkInInfos instead of num.
     */
    fun getSeatCheckInInfoByScenario(scenarioHelper: ScenarioHelper) {
        if (scenarioHelper.isClassroomSelectType()) {
            scenarioHelper.getClassRoomInfoTriple().run {
                getSeatCheckInInfo(first, second, arrayOf(*third))
            }
        } else {
            scenarioHelper.getAmPmInfoPair().run {
                getSeatCheckInInfoByAmOrPm(first, second)
            }
        }
    }

    /** The pending uploads as the upload screens observe them (filled by getUploadData_2). */
    @JvmName("uploadDataLiveData")
    fun getUploadData(): LiveData<CombineUploadData?> = uploadData

    /**
     * Both pending lists are awaited one after the other. If there is something to upload but
     * schoolName is null or empty, the database is cleared and uploadData is not posted to.
     */
    fun getUploadData_2() = GlobalScope.launch {
        val schoolName = ExamInfoSharedPrefs(false).summary.schoolName
        val isEmpty = schoolName == null || schoolName.isEmpty()

        val disciplineRecords = ExamDataManagerV2.getAllNeedUploadIndisciplineRecordAsync().await()
        val seatFinish = ExamDataManagerV2.getAllNeedUploadScheduleItemsAsync().await()

        // When nothing is pending, observers receive null rather than an empty CombineUploadData.
        if (disciplineRecords.isEmpty() && seatFinish.isEmpty()) {
            uploadData.postValue(null)
        } else if (isEmpty) { // 删除数据库
            ExamDataManagerV2.clearDatabase()
        } else {
            uploadData.postValue(CombineUploadData(seatFinish, disciplineRecords))
        }
    }

}
