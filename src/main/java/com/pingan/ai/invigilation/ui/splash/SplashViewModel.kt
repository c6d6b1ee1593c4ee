/*
 * Builds the splash screen's state from the local repositories and hands it to observers through
 * LiveData. getSplashSummary runs on Dispatchers.Default. It first corrects any download state
 * left mid-flight, then reads the current state once. A Normal state at UnDownload level stops
 * early with the default title and a zero count; any other state posts the exam title, the student
 * count, update and incomplete counts and up to three upload notices. Every value goes out through
 * postValue, so observers get it on the main thread, and back-to-back posts may reach them as only
 * the latest value.
 */
package com.pingan.ai.invigilation.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.splash.pojo.DataUploadNotice
import com.pingan.ai.invigilation.ui.splash.pojo.SplashNotice
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val scheduleDataRepo: ScheduleDataRepository,
    private val classSubjectRepo: ClassSubjectRepository,
    private val appDataRepo: DataDownloadStateRepository,
    private val summaryRepo: ExamSummaryRepository
) : ViewModel() {

    val dataNotice = MutableLiveData<SplashNotice>()
    val dataDownloadState = MutableLiveData<DataDownloadState>()
    val downloadNum = MutableLiveData<Int>()
    val appUpgradeNotice = MutableLiveData<String>()
    val splashTitle = MutableLiveData<Pair<String, String>>()
    val splashDefaultTitle = MutableLiveData<String>()
    val requestNavToClassRoomSelect = MutableLiveData<Stack<String>>()
    /**
     * The same stack instance is posted on every navigation request, so observers see all messages
     * pushed so far. An empty string means subjects exist for today.
     */
    private val msgStack = Stack<String>()
    fun getSplashSummary() = viewModelScope.launch(context = Dispatchers.Default) {
        log("getSplashSummary")
        // Must run before the state is read below, so an interrupted download is shown as reset or
        // errored instead of still in progress.
        rollbackInValidateDataDownloadState()
        val currentDateDownloadState = appDataRepo.getCurrentDataState()
        if (isNormalDataUnDownloadState(currentDateDownloadState)) {
            dispatchDefaultTitle()
            downloadNum.postValue(0)
            // Re-reads the state rather than reusing the local value; the rollback above has
            // already been applied, so both reads return the same state.
            dataDownloadState.postValue(appDataRepo.getCurrentDataState())
            return@launch
        }
        val dbSummary = summaryRepo.getSummary()

        // The default title is used only when both names are empty; if just one is empty, the pair
        // is still posted with a blank part.
        if (dbSummary.examName.isEmpty() && dbSummary.schoolName.isEmpty())
            dispatchDefaultTitle()
        else
            splashTitle.postValue(Pair(dbSummary.examName, dbSummary.schoolName))
        // The student count is shown only for Update states or for Normal states at Complete
        // level; every other case posts 0.
        if (checkIfCanGetStudentDownloadNum(currentDateDownloadState)) {
            downloadNum.postValue(dbSummary.studentsNum)
        } else {
            downloadNum.postValue(0)
        }

        val warn1 = getUpdateNum(currentDateDownloadState)

        val incomplete = getInCompleteNum(currentDateDownloadState)

        log("splash get upload notice")
        val uploadCountList = getUploadNotice()

        dataNotice.postValue(
            SplashNotice(
                uploadCountList,
                warn1,
                incomplete
            )
        )
        dataDownloadState.postValue(appDataRepo.getCurrentDataState())
    }

    fun requestNavToClassRoomSelect() = viewModelScope.launch(context = Dispatchers.Default) {
        // The device's current date, formatted as yyyy-MM-dd, is the key for the subject lookup.
        val todayDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val subjects = classSubjectRepo.getSubjectsByDate(todayDateStr)
        val msg = if (subjects.isNotEmpty()) "" else "当前日期暂无考试，请核实"
        msgStack.push(msg)
        requestNavToClassRoomSelect.postValue(msgStack)
    }

    private fun dispatchDefaultTitle() {
        splashDefaultTitle.postValue("考生身份核验系统")
    }

    private fun getUploadNotice(): DataUploadNotice? {
        val cnt = scheduleDataRepo.getDataUploadNotice()
        if (cnt != null) {
            // Sorts by idx in ascending order and keeps at most the first three, e.g. idx values
            // 4,1,3,2,5 yield 1,2,3.
            val items = cnt.list.sortedBy {
                it.idx
            }
            val targetNotice = if (items.size >= 3) {
                items.subList(0, 3)
            } else
                items
            return DataUploadNotice(targetNotice)
        }
        // Returns null when the repository has no notice, so SplashNotice then carries a null
        // upload list.
        return null
    }

    private fun getInCompleteNum(currentDateDownloadState: DataDownloadState): Int {
        return if (currentDateDownloadState.level is DataDownloadStateLevels.InComplete)
            scheduleDataRepo.getInCompleteDataInfo().size
        else
            0
    }

    /**
     * Update states report the full count of update details. Other states count details only at
     * Complete level when getUpdateInfo returns null; otherwise the result is 0.
     */
    private suspend fun getUpdateNum(currentDateDownloadState: DataDownloadState): Int {
        return when (currentDateDownloadState) {
            is DataDownloadState.Update -> scheduleDataRepo.getUpdateDetails().size
            else -> {
                // Only count update details when no update info is returned
                if (currentDateDownloadState.level is DataDownloadStateLevels.Complete)
                    if (scheduleDataRepo.getUpdateInfo() == null) scheduleDataRepo.getUpdateDetails().size else 0
                else
                    0
            }
        }
    }

    private fun checkIfCanGetStudentDownloadNum(data: DataDownloadState): Boolean {
        val update = data is DataDownloadState.Update
        val normalComplete = data is DataDownloadState.Normal &&
                data.level is DataDownloadStateLevels.Complete
        return update || normalComplete
    }

    /**
     * Only states at Download level are changed. The schedule phases and DownloadDone fall back to
     * UnDownload, Downloading becomes the Error phase, and any other phase is left as it is.
     */
    private fun rollbackInValidateDataDownloadState() {
        val currentState = appDataRepo.getCurrentDataState()
        val levelTemp = currentState.level
        if (levelTemp is DataDownloadStateLevels.Download) {
            val phaseTemp = levelTemp.phase
            when (phaseTemp) {
                is DownloadingPhase.DownloadSchedule,
                is DownloadingPhase.DownloadScheduleDone,
                is DownloadingPhase.ParseSchedule,
                is DownloadingPhase.ParseScheduleDone,
                is DownloadingPhase.DownloadDone -> {
                    appDataRepo.updateCurrentAppDataState(DataDownloadStateLevels.UnDownload)
                }
                is DownloadingPhase.Downloading -> {
                    val newErrorLevel = DataDownloadStateLevels.Download(DownloadingPhase.Error)
                    appDataRepo.updateCurrentAppDataState(newErrorLevel)
                }
                else -> {
                    //nothing todo
                }
            }
        }
    }

    /**
     * True only for a Normal state at UnDownload level; an Update state at the same level still
     * goes through the full summary.
     */
    private fun isNormalDataUnDownloadState(data: DataDownloadState): Boolean {
        val normalUnqualified = data is DataDownloadState.Normal &&
                data.level is DataDownloadStateLevels.UnDownload
        return normalUnqualified
    }


}
