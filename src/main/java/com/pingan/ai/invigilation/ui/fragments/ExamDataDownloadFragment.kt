package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.DownloadUploadTimeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ExamDataDownloadFragment : ExamDataDownloadFragmentV2() {
    /**
     * Callbacks are assigned before start() at the end, so no progress or done event is missed.
     */
    private suspend fun downloadExamData(accessCode: String) {
        val studentDataDownLoader =
            ExamDataManagerV2.newStudentDataDownloader(accessCode,
                false).await()
        studentDataDownLoader.progressCallBack = newProgressCallback()
        // Both paths re-enable back and stop the elapsed-time display. Any failure clears stored
        // exam info and closes the activity.
        studentDataDownLoader.downloadDoneCallBack = { failCount, totalCount ->
            mHostActivity.requestFaceSDKAuth()
            mHostActivity.enableBackButton()
            view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).endTimeEscape()
            if (failCount > 0) {
                // 如果下载过程中出错，直接退出aty
                ExamInfoSharedPrefs(false).modify { clearExamInfo() }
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
        // Must run while the fragment's view exists, since view!! throws otherwise.
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateSchoolName(studentDataDownLoader.examPlaceName)
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("")
        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).startTimeEscape()
        studentDataDownLoader.start()
    }

    // 挂起直到协程被取消
    protected suspend fun waitForSchedulesDataDownloadComplete() = coroutineScope {
        // Long.MAX_VALUE never elapses in practice, so this ends only by cancellation.
        delay(Long.MAX_VALUE)
    }
}
