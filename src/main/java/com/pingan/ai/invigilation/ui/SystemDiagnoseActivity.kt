/*
 * Builds the diagnosis screen. The network row shows whether a connection exists when the screen
 * is created, and the data row reads the saved exam summary, which also fills a popup that the
 * row's icon opens. When the data are incomplete, the row says so and nothing is asked of the
 * server. Otherwise the student view model is asked for incremental update info, and either its
 * answer or a network error decides whether the row offers an update.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.Summary
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.ui.dialog.ProgressDialog
import com.pingan.ai.invigilation.ui.widget.DownloadCompleteLayoutView
import com.pingan.ai.invigilation.ui.widget.SystemDiagnoseItem
import com.pingan.ai.invigilation.ui.widget.SystemDiagnoseItemTwoUpdate
import com.pingan.ai.invigilation.viewmodel.StudentInfoViewModel
import com.pingan.mobilebase.extensions.onClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * 系统诊断: the network check and the data check. When the server has a newer schedule for the
 * downloaded exam, the data row offers the incremental update (runIncrementalUpdate).
 */
class SystemDiagnoseActivity : AppBaseActivity() {

    var isIncrementalUpdating = false
    val mProgressDialog by lazy { ProgressDialog(this) }
    lateinit var mPopupWindow: DataSummaryPopup
    private val mStudentInfoVM by lazy { getViewModel(StudentInfoViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_diagnose)
        fullScreenRemainBottomNav(findViewById(R.id.topNav))
        findViewById<View>(R.id.btnBack).onClick { onBackPressed() }
        // The network check runs once here, and the row does not change if the connection changes
        // later.
        findViewById<SystemDiagnoseItem>(R.id.networkCheck).showCheckCompletedView(!checkIfNetWorkNotConnection())

        val summary = ExamInfoSharedPrefs(false).summary
        mPopupWindow = DataSummaryPopup()
        mPopupWindow.setSummaryData(summary)
        val dataCheck = findViewById<SystemDiagnoseItemTwoUpdate>(R.id.dataCheck)
        dataCheck.itemIconClickAction = { mPopupWindow.showPopupWindow(it) }
        dataCheck.firstUpdateClickAction = {
            GlobalScope.launch(Dispatchers.Main) { runIncrementalUpdate(this@SystemDiagnoseActivity) }
        }
        // With incomplete data the method returns here, so no observers are set and no update info
        // is requested.
        if (!summary.isStudentDataComplete) {
            dataCheck.showDataInComplete()
            return
        }
        // Any incremental info counts as an update being available; the value itself is not read.
        liveDataObserve(mStudentInfoVM.incrementalInfo) { dataCheck.showCanUpdate(true, false) }
        // A network error shows the row without an update offer.
        netErrLiveDataObserve(mStudentInfoVM) { dataCheck.showCanUpdate(false, false) }
        mStudentInfoVM.getIncrementUpdateInfo()
    }

    /** The downloaded exam: school, number of students and download time. */
    inner class DataSummaryPopup : BasePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
        /**
         * Done on the summary view closes the popup.
         */
        override fun onCreateContentView(): View = DownloadCompleteLayoutView(context).apply { doneAction = { dismiss() } }

        fun setSummaryData(summary: Summary) =
            (contentView as DownloadCompleteLayoutView).updateText(summary.numberOfStudents, summary.downloadedTime, summary.schoolName)
    }
}
