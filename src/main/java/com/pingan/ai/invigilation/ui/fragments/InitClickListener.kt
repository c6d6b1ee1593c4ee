/*
 * Handles a click on the exam data download fragment by branching on the host activity's initial
 * view state. The "normal" state hands the access code to DownloadStarter. The "complete" state
 * runs the whole pipeline here: it locks the back button, downloads and parses the schedules, then
 * builds and starts a student data downloader. That downloader's completion callback either resets
 * the summary and finishes the activity, or stores the download results and syncs them. Any other
 * state ignores the click.
 */
package com.pingan.ai.invigilation.ui.fragments

import android.view.View
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.DownloadUploadTimeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InitClickListener(private val fragment: ExamDataDownloadFragment) : (View) -> Unit {
    /**
     * Exposes the wrapped fragment to code in the same module.
     */
    internal val outer get() = fragment

    override fun invoke(p1: View) {
        // The access code may be null: the normal path replaces null with an empty string, while
        // the complete path asserts it with !! and throws if it is missing.
        val access_code = fragment.mHostActivity.getBundleFor(fragment).getString("access_code")
        when (fragment.mHostActivity.initialViewState) {
            "normal" -> DownloadStarter(this, access_code ?: "").start()
            "complete" -> {
                // Runs on the main dispatcher so the back button and layout change happen on the
                // UI thread; the nested launch has no dispatcher, so it runs on
                // Dispatchers.Default.
                GlobalScope.launch(Dispatchers.Main) {
                    fragment.mHostActivity.disableBackButton()
                    fragment.showDownloadingLayout("")
                    GlobalScope.launch {
                        fragment.requireView().findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("正在下载编排数据...")
                        // Requests the schedule data through the view model when one is set; the
                        // wait below suspends until the fragment reports that download done.
                        fragment.mExamStudentsVM?.getInfos(access_code!!)
                        val time = measureTimeMillis {
                            fragment.waitForSchedulesDataDownloadComplete()
                        }
                        log("download schedules json time pass: $time")
                        fragment.requireView().findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("正在解析编排数据...")
                        var parseTime = measureTimeMillis {
                            // The delete is joined before parsing starts, so parsing never
                            // overlaps removal of the old student directory.
                            ExamDataManagerV2.deleteStudentsDownloadDir(true).join()
                            ExamDataManagerV2.parseSchedules(true).join()
                        }
                        // A student count of zero sends the flow to the else branch, which closes
                        // the activity; any other count continues to the student download.
                        if (ExamInfoSharedPrefs(true).summary.numberOfStudents != 0) {
                            log("parse schedules json time pass: $parseTime")
                            ExamInfoSharedPrefs(true).modify {
                                schedulesParseDone = false
                                schedulesParseDone = true
                            }
                            fragment.view?.findViewById<DownloadLayoutView>(R.id.downloadContainer)?.updateDownloadInfo("")
                            fragment.view?.findViewById<DownloadLayoutView>(R.id.downloadContainer)?.startTimeEscape()
                            // await suspends until the downloader is built; its callbacks are set
                            // inside apply, and start() is only called after both are in place.
                            val downloader = ExamDataManagerV2.newStudentDataDownloader(
                                    access_code!!, true).await().apply {
                                progressCallBack = { total: Int, progress: Int ->
                                    fragment.view?.findViewById<DownloadLayoutView>(R.id.downloadContainer)?.updateProgress(total, progress)
                                }
                                // An errorCode above zero is treated as failure, and zero or below
                                // as success; face SDK auth, the back button and the timer are
                                // handled first in both cases.
                                downloadDoneCallBack = { errorCode: Int, downloadedCount: Int ->
                                    fragment.mHostActivity.requestFaceSDKAuth()
                                    fragment.mHostActivity.enableBackButton()
                                    fragment.view?.findViewById<DownloadLayoutView>(R.id.downloadContainer)?.endTimeEscape()
                                    if (errorCode > 0) {
                                        // On failure both summary flags are cleared, so the stored
                                        // summary no longer marks schedules or students as done.
                                        ExamInfoSharedPrefs(true).modify(ResetSummaryFlags)
                                        if (checkIfNetWorkNotConnection()) {
                                            fragment.mHostActivity.centerToast("网络异常")
                                        } else {
                                            fragment.mHostActivity.centerToast("下载出错，请稍后重试")
                                        }
                                        fragment.mHostActivity.finish()
                                    } else {
                                        ExamDataManagerV2.syncIndisciplineTemplate(access_code!!)
                                        // The timestamp is formatted once, and the same string
                                        // goes to the download-time prefs, the complete layout and
                                        // the summary.
                                        val downloadTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
                                        DownloadUploadTimeSharedPrefs().putLastDownloadTime(downloadTime)
                                        AccessCodeSharedPrefs().code = access_code!!
                                        fragment.showDownloadCompleteLayout(downloadedCount, downloadTime, examPlaceName)
                                        ExamInfoSharedPrefs(true).modify {
                                            schedulesParseDone = true
                                            studentDataComplete = true
                                            this.downloadedTime = downloadTime
                                            // Clearing before refilling leaves only the students
                                            // this downloader reported, with none from an earlier
                                            // run.
                                            missingFeaStudentSet.clear()
                                            missingFeaStudentSet.addAll(this@apply.missingFeaList)
                                        }
                                        ExamDataManagerV2.syncStudentUpdate()
                                        ExamDataManagerV2.syncSchedulesUpdateDb()
                                        ExamInfoSharedPrefs(true).syncUpdateToNormal()
                                    }
                                }
                            }
                            // Shows the layout again, now with the downloader's place name instead
                            // of the empty string used earlier.
                            fragment.showDownloadingLayout(downloader.examPlaceName)
                            downloader.start()
                        } else {
                            // no students in this exam
                            GlobalScope.launch(Dispatchers.Main) {
                                // The 2000 ms delay keeps the downloading layout visible before
                                // the activity finishes and the no-students toast appears.
                                delay(2000)
                                fragment.mHostActivity.finish()
                                fragment.mHostActivity.centerToast("该考试下暂无学生")
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }
}
