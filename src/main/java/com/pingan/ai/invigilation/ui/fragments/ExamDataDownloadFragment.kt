/*
 * Runs the exam-data download screen by switching between three exclusive layouts: the initial
 * prompt, download progress and download complete. onActivityCreated picks the layout from the
 * host activity's initialViewState; in "recover" it reads the stored access code and resumes the
 * download through downloadExamData. When the download ends, its callback either resets stored
 * flags and closes the activity on any failure, or records the finish time, shows the complete
 * layout and saves the download state. The LiveData observer in initViewModel saves the schedule
 * JSON and cancels waitJob, which waitForSchedulesDataDownloadComplete joins, so that wait ends
 * early on data or on a network error.
 */
package com.pingan.ai.invigilation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.DownloadUploadTimeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.ExamDataDownloadContainerActivity
import com.pingan.ai.invigilation.ui.widget.DownloadCompleteLayoutView
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView
import com.pingan.ai.invigilation.viewmodel.StudentInfoViewModel
import com.pingan.mobilebase.extensions.disableClick
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.BaseFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ExamDataDownloadFragment : BaseFragment() {
    private lateinit var mContentView: View
    /**
     * The cast runs on first access and throws ClassCastException if the fragment is hosted by any
     * other activity, so it must not be read before the fragment is attached.
     */
    internal val mHostActivity by lazy {
        activity as ExamDataDownloadContainerActivity
    }

    internal var mExamStudentsVM: StudentInfoViewModel? = null
    /**
     * Set by waitForSchedulesDataDownloadComplete; the LiveData observer and the network-error
     * handler cancel it to release whoever is joined on it.
     */
    private var waitJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated view is kept and returned again when the view is recreated, so widget state
        // such as the running timer survives.
        if (!::mContentView.isInitialized) {
            mContentView = inflater.inflate(R.layout.fragment_data_download, container, false)
        }
        return mContentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        // Stops the elapsed-time display started in downloadExamData; it goes through mContentView
        // because the fragment's view is already null once onDestroyView has run.
        mContentView.findViewById<DownloadLayoutView>(R.id.downloadContainer)?.endTimeEscape()
        super.onDestroy()
    }

    private fun showTopBackBtn() {
        view!!.findViewById<LinearLayout>(R.id.btnBack).apply {
            visible()

            onClick {
                mHostActivity.onBackPressed()
            }
        }
    }

    private fun hideTopBackBtn() {
        view!!.findViewById<LinearLayout>(R.id.btnBack).apply {
            invisible()

            setOnClickListener(null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mHostActivity.fullScreenRemainBottomNav(view!!.findViewById<RelativeLayout>(R.id.topNav))
        when (mHostActivity.initialViewState) {
            "normal" -> {
                showDownloadInitialLayout()
            }
            "complete" -> {
                showDownloadInitialLayout()
            }
            "recover" -> {
                // The back button stays disabled until the download-done callback re-enables it.
                mHostActivity.disableBackButton()
                showDownloadingLayout("")
                view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("正在恢复之前下载进度...")

                val code = AccessCodeSharedPrefs().code
                // With no stored code there is nothing to resume; returning here also skips
                // initClick and initViewModel.
                if (code.isEmpty()) {
                    mHostActivity.finish()
                    return
                }

                // launch returns at once, so onActivityCreated does not block while the download resumes.
                GlobalScope.launch(Dispatchers.Main) {
                    downloadExamData(code)
                }
            }
        }

        initClick()
        initViewModel()
    }

    private fun initViewModel() {
        mExamStudentsVM = getViewModel(StudentInfoViewModel::class.java)
        // The first component of each emitted pair is ignored; in the "recover" state the observer
        // does nothing, so waitJob is not cancelled from here.
        observeLiveData(mExamStudentsVM!!.infos) { (_, data) ->
            when (mHostActivity.initialViewState) {
                "normal" -> {
                    ExamDataManagerV2.saveSchedulesJsonFile(false, data)
                    waitJob?.cancel()
                }
                "complete" -> {
                    ExamDataManagerV2.saveSchedulesJsonFile(true, data)
                    waitJob?.cancel()
                }
                else -> return@observeLiveData
            }
        }

        netErrorObserve(mExamStudentsVM!!) {
            // A network error also ends any pending wait rather than leaving it to time out.
            waitJob?.cancel()
        }
    }

    private fun initClick() {
        view!!.findViewById<TextView>(R.id.btnReScan).onClick {
            mHostActivity.navToQrScan()
        }

        view!!.findViewById<TextView>(R.id.btnStartDownload).onClick(InitClickListener(this))

        view!!.findViewById<DownloadCompleteLayoutView>(R.id.downloadCompleteContainer).doneAction = {
            mHostActivity.finish()
        }
    }

    /**
     * Hides and disables the back button as well, so the user cannot leave while a download is
     * running.
     */
    internal fun showDownloadingLayout(school: String) {
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).visible()
        view!!.findViewById<ConstraintLayout>(R.id.initStatusContainer).invisible()
        view!!.findViewById<DownloadCompleteLayoutView>(R.id.downloadCompleteContainer).invisible()

        //设置学校名称
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateSchoolName(school)

        //禁用返回按钮
        view!!.findViewById<LinearLayout>(R.id.btnBack).apply {
            invisible()
            disableClick()
        }
    }

    private fun showDownloadInitialLayout() {
        view!!.findViewById<ConstraintLayout>(R.id.initStatusContainer).visible()
        view!!.findViewById<DownloadCompleteLayoutView>(R.id.downloadCompleteContainer).invisible()
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).invisible()
    }

    internal fun showDownloadCompleteLayout(count:Int, time:String, school:String) {
        view!!.findViewById<DownloadCompleteLayoutView>(R.id.downloadCompleteContainer).visible()
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).invisible()
        view!!.findViewById<ConstraintLayout>(R.id.initStatusContainer).invisible()

        view!!.findViewById<DownloadCompleteLayoutView>(R.id.downloadCompleteContainer).updateText(count, time, school)
    }

    /**
     * The await suspends until the downloader exists, and both callbacks are assigned before
     * start() so no progress or completion event is missed.
     */
    private suspend fun downloadExamData(accessCode: String) {
        val studentDataDownLoader =
            ExamDataManagerV2.newStudentDataDownloader(accessCode,
                false).await()
        studentDataDownLoader.progressCallBack = updateProgress(this)
        // Runs on completion with the number of failed items and the total; any failure at all
        // takes the error path.
        studentDataDownLoader.downloadDoneCallBack = { failCount, totalCount ->
            mHostActivity.requestFaceSDKAuth()
            mHostActivity.enableBackButton()
            view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).endTimeEscape()
            if (failCount > 0) {
                // 如果下载过程中出错，直接退出aty
                ExamInfoSharedPrefs(false).modify(ResetSummaryFlags)
                // Shows a network-specific toast when offline and a generic retry message
                // otherwise, then closes the activity.
                if (checkIfNetWorkNotConnection()) {
                    mHostActivity.centerToastNetworkError()
                } else {
                    mHostActivity.centerToast("下载出错，请稍后重试")
                }
                mHostActivity.finish()
            } else {
                // 同步违纪行为模板
                ExamDataManagerV2.syncIndisciplineTemplate(accessCode)
                // 记录本次下载完成的时间
                val downloadedTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(Date())
                DownloadUploadTimeSharedPrefs().putLastDownloadTime(downloadedTime)
                showDownloadCompleteLayout(totalCount, downloadedTime,
                    studentDataDownLoader.examPlaceName)
                // 下载完成，保存下载状态到sharedPrefs
                ExamInfoSharedPrefs(false).modify {
                    schedulesParseDone = true
                    studentDataComplete = true
                    this.downloadedTime = downloadedTime
                    // 保存下载过程中的被过滤的学生列表
                    missingFeaStudentSet.clear()
                    missingFeaStudentSet.addAll(studentDataDownLoader.missingFeaList)
                }
            }
        }
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateSchoolName(studentDataDownLoader.examPlaceName)
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("")
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).startTimeEscape()
        // The download starts only after the school name, info text and timer are set up.
        studentDataDownLoader.start()
    }

    /**
     * Suspends the caller until the wait loop ends: 180 ticks of 1000 ms each give about three
     * minutes, and an earlier cancel of waitJob makes isActive false or makes delay throw, which
     * ends the join sooner.
     */
    internal suspend fun waitForSchedulesDataDownloadComplete() {
        waitJob = GlobalScope.launch(Dispatchers.Default) {
            var index = 0
            while (isActive) {
                delay(1000)
                index++
                // give up after three minutes
                if (index == 60 * 3) {
                    break
                }
            }
        }

        waitJob?.join()
    }
}
