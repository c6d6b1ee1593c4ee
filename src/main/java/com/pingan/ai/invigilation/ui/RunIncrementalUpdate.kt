/*
 * Refreshes exam roster data incrementally from the diagnose screen. A network check and the
 * activity's isIncrementalUpdating flag stop a second run from starting while one is in progress.
 * It clears the student download directory, re-parses the schedules and reads the resulting
 * summary. With no students and no deletions it closes the screen; with only deletions it syncs at
 * once; otherwise it downloads new student data before syncing. A successful run shows the done
 * view, dismisses the progress dialog, marks the data check item as not updatable and refreshes
 * the popup summary.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.widget.SystemDiagnoseItemTwoUpdate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runIncrementalUpdate(activity: SystemDiagnoseActivity) {
    if (checkIfNetWorkNotConnection()) {
        activity.centerToastNetworkError()
        return
    }
    if (activity.isIncrementalUpdating) {
        return
    }
    // The flag is set before any suspension, so a repeated call returns at the check above. The
    // delete-only path and both download outcomes reset it.
    activity.isIncrementalUpdating = true
    activity.mProgressDialog.show()
    // 先删除所以下的名单
    ExamDataManagerV2.deleteStudentsDownloadDir(true)

    val schedulesJob = ExamDataManagerV2.parseSchedules(true)
    // The join ensures the summary read next reflects the freshly parsed schedules.
    schedulesJob.join()
    val dataSource = ExamInfoSharedPrefs(true)
    val summary = dataSource.summary

    if (summary.numberOfStudents == 0 && summary.deletedList.isEmpty()) {
        activity.centerToast("编排数据为空，请与管理员核实")
        activity.mProgressDialog.dismiss()
        activity.finish()
        return
    }
    // 只删不增
    if (summary.numberOfStudents == 0) {
        activity.isIncrementalUpdating = false
        delay(100)
        val job = ExamDataManagerV2.syncIncrementalUpdateData()
        job.join()
        activity.mProgressDialog.showDoneView()
        delay(1500)
        activity.mProgressDialog.dismiss()
        activity.findViewById<SystemDiagnoseItemTwoUpdate>(R.id.dataCheck).showCanUpdate(false, false)
        activity.mPopupWindow.setSummaryData(ExamInfoSharedPrefs(false).summary)
        return
    }
    // 先下载新数据最后再做实质性更新
    val accessCode = AccessCodeSharedPrefs().code
    val newDownloader = ExamDataManagerV2.newStudentDataDownloader(accessCode, true)
    val downloader = newDownloader.await()
    // The dialog receives a ratio, so 30 of 120 loaded shows as 0.25.
    downloader.progressCallBack = { loaded, total ->
        activity.mProgressDialog.setProgress(loaded.toFloat() / total)
    }

    downloader.downloadDoneCallBack = { failedCount, remoteUpdateTime ->
        if (failedCount > 0) {
            activity.isIncrementalUpdating = false
            if (checkIfNetWorkNotConnection()) {
                activity.centerToastNetworkError()
            } else {
                activity.centerToast("更新失败，请稍后重试！")
            }
            activity.mProgressDialog.dismiss()
        } else {
            // 跟新本地数据库
            activity.isIncrementalUpdating = false

            // The sync and its delays run in a new coroutine on the main dispatcher, which the
            // later view updates rely on.
            GlobalScope.launch(Dispatchers.Main) {
                val job = ExamDataManagerV2.syncIncrementalUpdateData()
                job.join()
                activity.mProgressDialog.showDoneView()
                delay(1500)
                activity.mProgressDialog.dismiss()
                activity.findViewById<SystemDiagnoseItemTwoUpdate>(R.id.dataCheck).showCanUpdate(false, false)
                activity.mPopupWindow.setSummaryData(ExamInfoSharedPrefs(false).summary)
            }
        }
    }
    // Both callbacks are assigned before the download starts.
    delay(500)
    downloader.start()
}
