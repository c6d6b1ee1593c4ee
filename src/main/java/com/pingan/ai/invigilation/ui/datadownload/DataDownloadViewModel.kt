/*
 * Runs the exam data download screen's work: downloading the schedule, parsing it, then
 * downloading data in bulk, with start, continue, update, pause and resume variants. Each public
 * action launches a coroutine on Dispatchers.Default, calls a repository, and records the
 * resulting DownloadingPhase both in DataDownloadStateRepository and in viewDownloadState. Values
 * are published with postValue because these coroutines run off the main thread. Bulk downloads
 * report back through one shared java.util.Observer, which turns DownloadState events into phase
 * changes and progress and speed updates. Nothing here enforces an order between the steps; each
 * action sets its own phase.
 */
package com.pingan.ai.invigilation.ui.datadownload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataDownloadViewModel @Inject constructor(
    private val dataRepo: ScheduleDataRepository,
    private val summaryRepo: ExamSummaryRepository,
    private val dataDownloadStateRepo: DataDownloadStateRepository
) : ViewModel() {
    /**
     * Holds progress, total and count in that order from dispatchProgress; the paused and restore
     * paths post whatever getPauseProgress returns.
     */
    val downloadProgressInfo = MutableLiveData<Triple<Int, Int, Int>>()
    val viewDownloadState = MutableLiveData<DownloadingPhase>()
    val titles = MutableLiveData<Pair<String, String>>()
    val dataState = MutableLiveData<DataDownloadState>()
    val toastContent = MutableLiveData<String>()
    val netSpeed = MutableLiveData<String>()

    /**
     * A single instance serves the whole ViewModel, so progress events from every download pass
     * through the same helper.
     */
    private val netWorkSpeedHelper = NetWorkSpeedHelper()

    /**
     * One observer is shared by every start, continue, update and resume path. arg must be a
     * DownloadState, or the cast throws ClassCastException.
     */
    private val downloadObserver = object : Observer {
        override fun update(o: Observable?, arg: Any?) {
            val state = arg as DownloadState
            // The when has no else branch, so any DownloadState subtype not listed here is
            // ignored.
            when (state) {
                is DownloadError -> {
                    setDownloadErrState()
                }
                is DownloadComplete -> {
                    setDataDownloadDone()
                }
                is DownloadProgressing -> {
                    dispatchProgress(state.progress, state.total, state.count)
                }
                is PauseDownloading -> {
                    setDataDownloadPause()
                }
            }
        }
    }

    /**
     * The speed text is recomputed on each progress event, so the speed shown updates only as
     * often as progress arrives.
     */
    private fun dispatchProgress(progress: Int, total: Int, count: Int) {
        downloadProgressInfo.postValue(Triple(progress, total, count))
        val speedText = netWorkSpeedHelper.update()
        netSpeed.postValue(speedText)
    }

    /**
     * Restores the screen from the stored state. When a download was left paused with a saved
     * progress first value above 0, that progress is posted so the bar resumes where it stopped; a
     * first value of 0 posts nothing. Titles load in their own coroutine, and the full state is
     * posted afterwards.
     */
    fun onActivityCreated(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            log("download view model onActivityCreated")
            val currentDataState = dataDownloadStateRepo.getCurrentDataState()
            if (currentDataState.level is DataDownloadStateLevels.Download) {
                val phase = currentDataState.level.phase
                if (phase is DownloadingPhase.Pause) {
                    val pair = dataRepo.getPauseProgress()
                    if (pair.first > 0) {
                        downloadProgressInfo.postValue(pair)
                    }
                }
            }
            getTitles()
            dataState.postValue(currentDataState)
        }
    }

    /**
     * An empty examName posts null rather than a pair, so observers must handle null; schoolName
     * is not checked.
     */
    fun getTitles(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val summary = summaryRepo.getSummary()
            if (summary.examName.isEmpty()) {
                titles.postValue(null)
            } else {
                titles.postValue(Pair(summary.examName, summary.schoolName))
            }
        }
    }

    /**
     * The repository returns an exception instead of throwing, so a null result means success and
     * leads to DownloadScheduleDone, while any exception leads to Error.
     */
    fun downloadSchedules(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            setDownloadSchedule()
            //下载编排
            val accessCode = summaryRepo.getAccessCode()
            val exception = dataRepo.downloadSchedule(accessCode)
            if (exception != null) {
                log("下载编排异常")
                setDownloadErrState()
            } else {
                setDownloadScheduleDone()
            }
        }
    }

    /**
     * Titles are reloaded only after a successful parse; a failed parse leaves them unchanged and
     * sets Error.
     */
    fun parseSchedules(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            setParseSchedule()
            //解析编排
            val exception = dataRepo.parseSchedule()
            if (exception != null) {
                log("解析编排异常")
                setDownloadErrState()
            } else {
                setParseScheduleDone()
                getTitles()
            }
        }
    }

    /**
     * The result pairs an error with an Observable. When the error is null, the Observable must be
     * non-null or the !! throws. viewModelScope is passed so coroutines the repository starts in
     * it end with the ViewModel.
     */
    fun startDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            setDataDownload()
            val accessCode = summaryRepo.getAccessCode()
            val startDownload = dataRepo.startDownload(accessCode, viewModelScope)
            if (startDownload.first != null) {
                setDownloadErrState()
            } else {
                startDownload.second!!.addObserver(downloadObserver)
            }
        }
    }

    /**
     * Same flow as startDownload, but the repository gets no scope here.
     */
    fun startUpdateDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            setDataDownload()
            val accessCode = summaryRepo.getAccessCode()
            val startDownload = dataRepo.startUpdateDownload(accessCode)
            if (startDownload.first != null) {
                log("start update download ${startDownload.first}")
                setDownloadErrState()
            } else {
                startDownload.second!!.addObserver(downloadObserver)
            }
        }
    }

    fun continueUpdateDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            setDataDownload()
            val accessCode = summaryRepo.getAccessCode()
            val startDownload = dataRepo.continueUpdateDownload(accessCode)
            if (startDownload.first != null) {
                log("start update download ${startDownload.first}")
                setDownloadErrState()
            } else {
                startDownload.second!!.addObserver(downloadObserver)
            }
        }
    }

    /**
     * Unlike startDownload, the access code is fetched before the Downloading phase is posted.
     */
    fun continueDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val accessCode = summaryRepo.getAccessCode()
            setDataDownload()
            val startDownload = dataRepo.continueDownload(accessCode, viewModelScope)
            if (startDownload.first != null) {
                setDownloadErrState()
            } else {
                startDownload.second!!.addObserver(downloadObserver)
            }
        }
    }

    /**
     * The phase is not changed here; Pause arrives through a PauseDownloading event to the
     * observer. A failure is only logged.
     */
    fun pauseDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val exception = dataRepo.pauseDownload()
            if (exception != null) {
                log("pause download err")
            }
        }
    }

    /**
     * When the network is down, only a toast is shown and the phase stays as it was. The observer
     * goes straight to the repository instead of through addObserver. On success the paused
     * progress is posted even when its first value is 0.
     */
    fun resumeDownload(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            if (checkIfNetWorkNotConnection()) {
                toastContent.postValue("网络异常!")
                return@launch
            }

            val exception = dataRepo.resumeDownload(downloadObserver)
            if (exception != null) {
                log("resume download err $exception")
                setDownloadErrState()
            } else {
                setDataDownload()
                val pair = dataRepo.getPauseProgress()
                downloadProgressInfo.postValue(pair)
            }
        }
    }

    /**
     * Like the other setters below, this persists the level before posting the phase to the view.
     */
    private fun setDownloadErrState() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.Error)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    private fun setDownloadScheduleDone() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.DownloadScheduleDone)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    private fun setParseSchedule() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.ParseSchedule)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    private fun setParseScheduleDone() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.ParseScheduleDone)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    private fun setDataDownload() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.Downloading)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    /**
     * A pause while offline also shows the network toast. The saved progress is posted only when
     * its first value is above 0.
     */
    private fun setDataDownloadPause() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.Pause)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
        if (checkIfNetWorkNotConnection()) {
            toastContent.postValue("网络异常")
        }
        val progress = dataRepo.getPauseProgress()
        if (progress.first > 0) {
            downloadProgressInfo.postValue(progress)
        }
    }

    private fun setDataDownloadDone() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.DownloadDone)
        dataDownloadStateRepo.updateCurrentAppDataState(downloadState)
        viewDownloadState.postValue(downloadState.phase)
    }

    /**
     * Unlike the other setters, this wraps the level in DataDownloadState.Normal, saves it through
     * saveCurrentAppDataDownload, and posts to the view before saving.
     */
    private fun setDownloadSchedule() {
        val downloadState = DataDownloadStateLevels.Download(DownloadingPhase.DownloadSchedule)
        val state = DataDownloadState.Normal(downloadState)
        viewDownloadState.postValue(downloadState.phase)
        dataDownloadStateRepo.saveCurrentAppDataDownload(state)
    }
}
