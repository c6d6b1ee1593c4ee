/*
 * Shows whether a school has pending check-in and indiscipline records and uploads them. onCreate
 * reads the school name and last upload time, hides every panel, registers the observer, then
 * calls getUploadData_2 on the view model; the observer picks the has-data or no-data panel.
 * Tapping upload builds a CombinedUploader, switches to the progress panel and starts it. The
 * uploader's callbacks return to the main thread: failure shows a toast and closes the screen,
 * while success saves the upload time and shows the complete panel.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.view.View
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.sharedprefs.DownloadUploadTimeSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.CombineUploadData
import com.pingan.ai.invigilation.datasource.upload.CombinedUploader
import com.pingan.ai.invigilation.datasource.upload.IndisciplineRecordUploader
import com.pingan.ai.invigilation.datasource.upload.StudentCheckInDataUploader
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.viewmodel.CheckInViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_upload_sign_in_data.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DataUploadActivity : AppBaseActivity() {

    /**
     * Lazy, so the view model is fetched on first use after the activity exists.
     */
    private val mInfo: CheckInViewModel by lazy { getViewModel(CheckInViewModel::class.java) }
    private lateinit var mSchoolName: String
    private var mUploadData: CombineUploadData? = null

    private var mUploader: CombinedUploader?=null
    private var uploadJob: Job? =null
    private lateinit var mLastUploadTime :String

    /**
     * Set to false when upload is tapped and back to true when the upload ends or the network
     * check fails; it blocks both the back button and repeated upload taps.
     */
    var backEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_sign_in_data)

        fullScreenRemainBottomNav(topNav)

        mSchoolName = intent.getStringExtra("school_name")
        log("upload school name:$mSchoolName")

        // Read once here, so the panels show the time from when the screen opened.
        mLastUploadTime = DownloadUploadTimeSharedPrefs().getLastUploadTime()


        initClickEvents()
        // The observer is registered before the hidden panels and the load call below.
        initViewModel()


        hideAllView()
        mInfo.getUploadData_2()
    }

    override fun onBackPressed() {
       if (backEnable){
           super.onBackPressed()
       }
    }

    private fun initClickEvents() {
        btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initViewModel() {
        mInfo.getUploadData().liveDataObserve { data ->
            mUploadData = data
            // A null value means nothing is pending, so the no-data panel is shown.
            if (mUploadData != null) {
                showHasDataToUploadView(mSchoolName,mLastUploadTime)
            } else {
                showNoDataToUploadView(mSchoolName,mLastUploadTime)
            }
        }
    }


    private fun showHasDataToUploadView(school: String,lastUploadTime:String) {
        hideAllView()
        layoutHasData.visibility = View.VISIBLE
        layoutHasData.updateInfo(school,lastUploadTime)

        layoutHasData.uploadAction = setUploadAction@{

            // A tap while an upload is running is ignored, so a second uploader is never started.
            if (!backEnable){
                return@setUploadAction
            }

            backEnable = false

            //开始上传!!!
            startUploadImpl()
        }
    }

    private fun startUploadImpl() {
        log("startUploadImpl...")
        // When offline, back is enabled again so the user can leave, and no uploader is built.
        if (checkIfNetWorkNotConnection()){
            centerToastNetworkError()
            backEnable = true
            return
        }

        if (null == mUploadData){
            return
        }

        showUploadProgressView()

        // Both uploaders are built from the same pending data object.
        mUploader = CombinedUploader(

                IndisciplineRecordUploader(mUploadData!!.indisciplineUploadData),
                StudentCheckInDataUploader(mUploadData!!.checkInUploadData)

        )

        // the uploaders call back on their worker threads: the views change on the main thread
        mUploader?.doneCallback = { fail, _ -> runOnUiThread {
            layoutProgress.endTimeEscape()

            backEnable = true

            // fail is a count, so a single failed item takes the failure path.
            if (fail > 0){
                if (checkIfNetWorkNotConnection()){
                    centerToastNetworkError()
                }else{
                    centerToast("上传出现问题，请退出重试")
                }

                // The 1.5 s delay keeps the toast visible before the screen closes.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1500)
                    finish()
                }

            }else{
                // The stored time uses the pattern yyyy-MM-dd HH:mm:ss with the China locale.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                DownloadUploadTimeSharedPrefs().putLastUploadTime(formatter.format(Date()))
                showUploadCompleteView(mSchoolName)
            }
        } }

        mUploader?.progressCallback = { success, total ->
            runOnUiThread { layoutProgress.updateProgress(success,total) }
        }

        // Both callbacks are set before start(). The returned Job is kept so onDestroy can cancel
        // the upload.
        uploadJob = mUploader?.start()

        layoutProgress.updateInfo(mSchoolName)
        // The elapsed-time display started here is stopped by endTimeEscape in doneCallback.
        layoutProgress.startTimeEscape()
    }

    override fun onDestroy() {
        uploadJob?.cancel()
        log("uploadJob?.cancel")

        super.onDestroy()
    }

    fun showUploadCompleteView(school:String) {
        hideAllView()
        layoutComplete.visibility = View.VISIBLE
        layoutComplete.updateInfo(school)
    }


    private fun showNoDataToUploadView(school:String,lastUploadTime:String) {
        hideAllView()
        layoutNoData.visibility = View.VISIBLE
        layoutNoData.updateInfo(school,lastUploadTime)
    }

    private fun showUploadProgressView() {
        hideAllView()
        layoutProgress.visibility = View.VISIBLE
    }

    /**
     * Each show method calls this first, so only one of the four panels is visible at a time.
     */
    private fun hideAllView(){
        layoutComplete.visibility = View.GONE
        layoutHasData.visibility = View.GONE
        layoutNoData.visibility = View.GONE
        layoutProgress.visibility = View.GONE
    }
}
