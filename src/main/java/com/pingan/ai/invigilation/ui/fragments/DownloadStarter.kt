/*
 * Runs the first-time exam data download for an access code: it disables the back button and shows
 * the downloading layout, then a GlobalScope coroutine fetches the schedule data, waits for it,
 * clears old student downloads and parses the schedules. If the parsed summary lists no students,
 * it shows a toast and finishes the host activity. Otherwise it saves the access code, builds a
 * student data downloader, wires its progress and completion callbacks, and only then starts it.
 * View updates run on the Main dispatcher, and the completion callback writes success or failure
 * flags into ExamInfoSharedPrefs.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.DownloadUploadTimeSharedPrefs
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.widget.DownloadLayoutView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadStarter(
        private val outer: InitClickListener,
        private val accessCode: String

) {
    /**
     * The fragment view is dereferenced with !! at every step, so it must still exist until the
     * completion callback has run.
     */
    fun start() {
        outer.outer.mHostActivity.disableBackButton()
        outer.outer.showDownloadingLayout("")

        // Initial download, not an update of existing exam data
        val update = false

        GlobalScope.launch {
            outer.outer.run {
                withContext(Dispatchers.Main) {
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("正在下载编排数据...")
                }

                mExamStudentsVM?.getInfos(accessCode)

                val downloadStartTime = System.currentTimeMillis()
                // The time around this wait and around the parse is measured only for the log
                // lines.
                waitForSchedulesDataDownloadComplete()
                val downloadTime = System.currentTimeMillis() - downloadStartTime
                log("download schedules json time:$downloadTime")

                withContext(Dispatchers.Main) {
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("正在解析编排数据...")
                }

                val parseStartTime = System.currentTimeMillis()
                // Old student downloads are removed before parsing, and join() makes sure the
                // parse has finished before the summary below is read.
                ExamDataManagerV2.deleteStudentsDownloadDir(update)
                ExamDataManagerV2.parseSchedules(update).join()
                val parseTime = System.currentTimeMillis() - parseStartTime

                val numberOfStudents = ExamInfoSharedPrefs(update).summary.numberOfStudents
                // Nothing scheduled: inform the user and leave
                if (numberOfStudents == 0) {
                    // The code is running on a background dispatcher, so the toast and finish are
                    // posted to Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        mHostActivity.centerToast("编排数据为空，请与管理员核实")
                        mHostActivity.finish()
                    }
                    // Leaves the outer coroutine, so no downloader is created for an empty
                    // schedule.
                    return@launch
                }

                // The access code is stored only after the schedule is known to contain students.
                ExamInfoSharedPrefs(update).modify(saveAccessCode(accessCode))

                log("parse schedules json time:$parseTime")

                val downloader = ExamDataManagerV2.newStudentDataDownloader(accessCode, update).await()

                withContext(Dispatchers.Main) {
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateSchoolName(downloader.examPlaceName)
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateDownloadInfo("")
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).startTimeEscape()
                }

                // Each update is posted to Main, so the view is only touched on the UI thread
                // whatever thread reports progress.
                downloader.progressCallBack = { progress, total ->
                    GlobalScope.launch(Dispatchers.Main) {
                        view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).updateProgress(progress, total)
                    }
                }
                // This callback touches views directly without switching dispatcher, so it must be
                // invoked on the main thread.
                downloader.downloadDoneCallBack = { errorCount, studentsCount ->
                    mHostActivity.requestFaceSDKAuth()
                    mHostActivity.enableBackButton()
                    view!!.findViewById<DownloadLayoutView>(R.id.downloadContainer).endTimeEscape()

                    if (errorCount > 0) {
                        // Clearing both flags means partially downloaded data is not treated as
                        // complete.
                        ExamInfoSharedPrefs(update).modify {
                            schedulesParseDone = false
                            studentDataComplete = false
                        }

                        if (checkIfNetWorkNotConnection()) mHostActivity.centerToastNetworkError()
                        else mHostActivity.centerToast("下载出错，请稍后重试")

                        mHostActivity.finish()
                    } else {
                        ExamDataManagerV2.syncIndisciplineTemplate(accessCode)

                        // A single timestamp is shared by the download-time prefs, the completion
                        // layout and the summary, so all three show the same value.
                        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
                        DownloadUploadTimeSharedPrefs().putLastDownloadTime(time)

                        showDownloadCompleteLayout(studentsCount, time, downloader.examPlaceName)

                        ExamInfoSharedPrefs(update).modify {
                            schedulesParseDone = true
                            studentDataComplete = true
                            downloadedTime = time
                            // The set is replaced rather than merged: a previous {A, B} with a new
                            // list [C] ends up as {C}.
                            missingFeaStudentSet.clear()
                            missingFeaStudentSet.addAll(downloader.missingFeaList)
                        }
                    }
                }

                // Started only after both callbacks are assigned, so no progress or completion
                // event is missed.
                downloader.start()
            }
        }
    }
}
