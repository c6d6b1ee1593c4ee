/*
 * Runs the start screen: on create it builds a popup main menu, wires three view models' live data
 * and the buttons, authorises the face SDK with a logging callback, and shows the exam title. Each
 * onStart clears the cached summary and asks the view models for summary and upload data again;
 * their observers update uploadState, mUploadData and the summary. The popup is an inner class, so
 * it reads and writes the activity's uploadState directly to decide how its upload button looks
 * and behaves. An app update runs at most once per activity instance, guarded by appUpdateProcess.
 */
package com.pingan.ai.invigilation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.AppUpdater
import com.pingan.ai.invigilation.datasource.Summary
import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.datasource.sharedprefs.ScenarioSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.CombineUploadData
import com.pingan.ai.invigilation.datasource.upload.CombinedUploader
import com.pingan.ai.invigilation.ui.dialog.NewVersionDownloading
import com.pingan.ai.invigilation.utils.PaFaceSDk
import com.pingan.ai.invigilation.viewmodel.CheckInViewModel
import com.pingan.ai.invigilation.viewmodel.DataInfoViewModel
import com.pingan.ai.invigilation.viewmodel.VersionCheckViewModel
import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.utils.getOrDefault

import kotlinx.coroutines.Job

import razerdp.basepopup.BasePopupWindow

class SplashActivity : AppBaseActivity() {

    private lateinit var mPopupWindow: MainMenuPopup
    private val mDataInformationVM by lazy { getViewModel(DataInfoViewModel::class.java) }
    private val mUploadDataVM by lazy { getViewModel(CheckInViewModel::class.java) }
    private val mVersionCheckVM by lazy { getViewModel(VersionCheckViewModel::class.java) }

    /**
     * Integer codes held in uploadState; updateUploadButtonState only handles the first two, so
     * while the state is dataUploading the popup's upload views keep whatever they last showed.
     */
    private val hasDataToUpload = 1
    private val noDataToUpload = 2
    private val dataUploading = 3
    var uploadState = noDataToUpload
    var examInfoSummary: Summary? = null
    var mUploadData: CombineUploadData? = null

    var appUpdateProcess = false

    /**
     * Cleared by checkNewVersionOnce so the network version check runs at most once per activity
     * instance, however often it is called.
     */
    private var shouldCheckNewVersion = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        fullScreenRemainBottomNav(findViewById<ConstraintLayout>(R.id.topNav))
        // Converts 320dp to pixels for the popup width, e.g. 640.0 at a density of 2.0; toInt
        // truncates any fraction.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,320f,resources.displayMetrics)
        // Must be built before initClickEvent, whose menu button shows it, and before onPause,
        // which calls cancelUpload on this lateinit field.
        mPopupWindow = MainMenuPopup(this,width.toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)
        initViewModel()
        initClickEvent()
        // Paired with PaFaceSDk.release in onDestroy.
        PaFaceSDk.auth(this) { first, second -> PaFaceAuthLogger(first, second) }
        ScenarioSharedPrefs().markDefaultChosen()
        showExamName()
    }

    override fun onStart() {
        super.onStart()
        // Clearing the summary first means showExamName falls back to the default title until
        // fresh summary data arrives.
        examInfoSummary = null
        mDataInformationVM.getSummaryInfo()
        mUploadDataVM.getUploadData_2()
    }

    override fun onPause() {
        super.onPause()
        mPopupWindow.cancelUpload()
    }

    override fun onDestroy() {
        super.onDestroy()
        PaFaceSDk.release()
    }

    @SuppressLint("SetTextI18n")
    fun showExamName(){
        findViewById<TextView>(R.id.tvExamName)
            .text=examInfoSummary?.examName.getOrDefault("考生身份认证系统")
        examInfoSummary?.apply {
            log("exam id: $examId")
        }
    }

    private fun initClickEvent(){
        findViewById<LinearLayout>(R.id.btnMore).setOnClickListener {
            this@SplashActivity.mPopupWindow.showPopupWindow(it)
        }
        findViewById<FrameLayout>(R.id.btnStart).setOnClickListener(StartClickListener(this))
        findViewById<TextView>(R.id.btnDemonstrate)
            .setOnClickListener{ goActivity(NewDemonstrateActivity::class.java) }
    }

    //bind view model's livedata and network/data flow with logic
    private fun initViewModel() {
        mUploadDataVM.getUploadData().liveDataObserve {
            mUploadData = it
            // Only distinguishes data from no data; a null value resets the state to
            // noDataToUpload.
            uploadState = if (mUploadData==null) noDataToUpload else hasDataToUpload
        }
        // The lazy view models are created here on first access, so the observers are in place
        // before onStart triggers the first requests.
        mDataInformationVM.getSummary().liveDataObserve(SummaryHandler(this))
        mVersionCheckVM.getInfo().liveDataObserve(NewVersionFoundHandler(this))
    }

    fun checkNewVersionOnce(){
        if(shouldCheckNewVersion){
            shouldCheckNewVersion = false
            mVersionCheckVM.checkNetVersion()
        }
    }

    fun startDownload(ver: VersionInfo) {
        // Blocks a second download while one has already been started; the flag is set before the
        // dialog and download begin.
        if (appUpdateProcess) {
            return
        } else {
            appUpdateProcess = true
        }
        val dialog = NewVersionDownloading(mContext)
        dialog.show()
        // Keeps the screen awake while the download dialog is shown; the three handlers receive
        // the dialog so they can update or close it.
        keepScreenOn()
        AppUpdater.downloadNewVersion(
            ver,
            DownloadProgressHandler(this,dialog),
            DownloadSuccessHandler(this,dialog),
            DownloadErrorHandler(this,dialog)
        )
    }

    /**
     * Inner class so it can read and change the activity's upload state; its lateinit views exist
     * only after onCreateContentView has run.
     */
    inner class MainMenuPopup(context: Context, w:Int, h:Int): BasePopupWindow(context,w,h) {
        lateinit var btnScenario: View
        lateinit var btnTry: View
        lateinit var btnSysDiagnose: View
        lateinit var btnDownloadData: TextView
        lateinit var btnUploadData: TextView
        lateinit var btnAboutProduct: View
        lateinit var btnDownloadContainer: View
        lateinit var btnUploadContainer: View
        lateinit var redTipIndicator: View
        var uploaderJob: Job? = null
        var uploader: CombinedUploader? = null

        init {
            // Registers a callback that runs before each showing of the popup.
            setOnBeforeShowCallback(MainMenuPopupBeforeShowCallback(this))
        }

        fun updateUploadButtonState(){
            when(this@SplashActivity.uploadState){
                this@SplashActivity.noDataToUpload-> {
                    redTipIndicator.visibility = View.INVISIBLE
                    btnUploadData.text ="暂无数据需上传"
                    btnUploadData.setTextColor(Color.parseColor("#666666"))
                    // Removing both listeners makes the container and label inert when there is
                    // nothing to upload.
                    btnUploadContainer.setOnClickListener(null)
                    btnUploadData.setOnClickListener(null)
                }
                this@SplashActivity.hasDataToUpload ->{
                    redTipIndicator.visibility = View.VISIBLE
                    btnUploadData.text="点击上传当前数据"
                    btnUploadData.setTextColor(Color.parseColor("#1B9EF6"))
                    // Both the container and the label get upload listeners, so a tap on either
                    // can start an upload.
                    btnUploadContainer.onClick(UploadContainerListener(this))
                    with(btnUploadData){
                        isEnabled=true
                        onClick(UploadDataListener(this@MainMenuPopup))
                    }
                }
            }
        }

        fun cancelUpload() {
            // Cancels any running upload job; the state is then set to dataUploading even if no
            // job existed, which leaves the upload button unchanged by updateUploadButtonState.
            uploaderJob?.cancel()
            this@SplashActivity.uploadState = this@SplashActivity.dataUploading
        }

        override fun onCreateContentView(): View {
            val contentView = createPopupById(R.layout.popup_main)
            btnDownloadData = contentView.findViewById(R.id.btnDownloadData)
            btnUploadData = contentView.findViewById(R.id.btnUploadData)
            btnTry = contentView.findViewById(R.id.btnTry)
            btnSysDiagnose = contentView.findViewById(R.id.btnSysDiagnose)
            btnScenario = contentView.findViewById(R.id.btnScenarioSelect)
            btnDownloadContainer = contentView.findViewById(R.id.btnDownloadContainer)
            btnUploadContainer = contentView.findViewById(R.id.btnUploadContainer)
            redTipIndicator =  contentView.findViewById(R.id.vTip)
            btnAboutProduct = contentView.findViewById(R.id.btnAboutProduct)
            // Clipping to the custom outline makes the upper and lower menu sections draw within
            // the shapes their outline providers define.
            contentView.findViewById<View>(R.id.btnAboveContainer).run {
                outlineProvider = AboveContainerOutlineProvider()
                clipToOutline = true
            }
            contentView.findViewById<View>(R.id.bottomContainer).run {
                outlineProvider = BottomContainerOutlineProvider()
                clipToOutline = true
            }

            btnDownloadContainer.setOnClickListener(DownloadContainerClickListener(this))
            btnTry.setOnClickListener(TryClickListener(this))
            btnAboutProduct.setOnClickListener(AboutProductClickListener(this))
            btnSysDiagnose.setOnClickListener(SysDiagnoseClickListener(this))
            btnScenario.setOnClickListener(ScenarioClickListener(this))
            return contentView
        }


    }
}
