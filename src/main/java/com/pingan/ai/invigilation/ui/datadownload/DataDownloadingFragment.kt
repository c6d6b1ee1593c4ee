/*
 * Runs the exam-data download screen. onActivityCreated binds LiveData from a download ViewModel
 * and a delete ViewModel to view updates. The dataState stream picks the first action: a fresh
 * download, a resume, or an update. viewDownloadState then moves through phases, and the fragment
 * itself calls parseSchedules and startDownload when a schedule phase finishes, so it drives part
 * of the pipeline rather than only displaying it. Each show* method rewrites the same views and
 * retargets the shared action-button listener and the back button for its phase. Finishing or
 * deleting the data navigates away through the navigation controller.
 */
package com.pingan.ai.invigilation.ui.datadownload

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.data_download_fragment.view.*
import javax.inject.Inject

class DataDownloadingFragment:Fragment() {

    /**
     * Supplies both ViewModels. It is filled by AndroidSupportInjection in onAttach, so it cannot
     * be read before the fragment is attached.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var toastUtils: ToastUtils

    private lateinit var  downloadViewModel: DataDownloadViewModel

    private lateinit var  deleteDataViewModel: DeleteDataViewModel

    /**
     * Both dialogs are created only on demand, which is why onDestroyView checks isInitialized
     * before touching them.
     */
    private lateinit var deleteDialog:CommonDataTipDialog
    private lateinit var downloadQuitDialog:CommonDataTipDialog

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are ready for every later
        // lifecycle callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)=inflater.inflate(
        R.layout.data_download_fragment, container,false)

    private fun initClicks(){
        // btn_action always uses the one shared listener, whose action is swapped by the show*
        // methods, so what a tap does depends on the last phase shown.
        requireView().btn_action.setOnClickListener(btnOnClickListener)
        requireView().btn_deleteData.onClick {
            // Taps are ignored while a delete is running, so a second deleteData cannot be
            // started.
            if(deleteDataViewModel.deleting){
                return@onClick
            }
            // Confirming dismisses the dialog and then deletes. Leaving the screen happens later,
            // through the deleteDone observer, not here.
            deleteDialog =CommonDataTipDialog(requireContext()).apply {
                setTitleText("确认删除？")
                setSubTitleText("数据删除后不可恢复，请确认是否删除")
                setConfirmAction {
                    dismiss()
                    deleteDataViewModel.deleteData()
                }
            }
            deleteDialog.show()
        }
        requireView().btn_continueDownload.onClick {
            downloadViewModel.resumeDownload()
        }
    }

    /**
     * Dismisses only a dialog that is currently showing.
     */
    private fun closeDialog(dialog:CommonDataTipDialog){
        if(dialog.isShowing){
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        // Showing dialogs are dismissed here so none stays on screen after the view it acts on is
        // gone.
        if(::deleteDialog.isInitialized) {
            deleteDialog.run {
                if(isShowing){dismiss()}
            }
        }
        if(::downloadQuitDialog.isInitialized) {
            downloadQuitDialog.run { if(isShowing){dismiss()} }
        }
        super.onDestroyView()
    }

    /**
     * With no action, back navigates to the splash screen. Otherwise the caller's handler runs;
     * showStudentDataDownloading uses this to ask before leaving.
     */
    private fun enableBackButton(action:((View)->Unit)?=null){
        requireView().btn_back.visible()
        if(action==null) {
            requireView().btn_back.onClick {
                findNavController().navigate(R.id.action_dataDownloadingFragment_to_splashFragment)
            }
        }else{
            requireView().btn_back.onClick(action)
        }
    }

    private fun disableBackButton(){
        requireView().btn_back.invisible()
        // The listener is cleared as well as hiding the button, so a tap on the hidden button does
        // nothing.
        requireView().btn_back.setOnClickListener(null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The click handlers read downloadViewModel and deleteDataViewModel only when clicked,
        // which is after the assignments below.
        initClicks()
        // Passing this scopes both ViewModels to the fragment, so they outlive a configuration
        // change of the fragment's view.
        downloadViewModel = ViewModelProviders.of(this,viewModelFactory).get(DataDownloadViewModel::class.java)
        deleteDataViewModel = ViewModelProviders.of(this,viewModelFactory).get(DeleteDataViewModel::class.java)
        // Every observer uses viewLifecycleOwner, so it is removed with the view, and requireView
        // is valid whenever it runs.
        deleteDataViewModel.deleteDone.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_dataDownloadingFragment_to_splashFragment)
        })
        // The pair holds the exam name first and the school name second. A null value hides both
        // labels.
        downloadViewModel.titles.observe(viewLifecycleOwner, Observer { titles ->
            titles?.run {
                requireView().tv_examName.text = titles.first
                requireView().tv_schoolName.text = titles.second
                requireView().tv_examName.visible();
                requireView().tv_schoolName.visible()
            } ?: run{
                requireView().tv_examName.invisible();
                requireView().tv_schoolName.invisible()
            }
        })
        // The Done phases chain into the next step: DownloadScheduleDone calls parseSchedules,
        // ParseScheduleDone calls startDownload, and DownloadDone leaves for validation. The
        // remaining phases only redraw the view.
        downloadViewModel.viewDownloadState.observe(viewLifecycleOwner, Observer { currentState->
            when(currentState){
                is DownloadingPhase.DownloadSchedule-> showScheduleDownload()
                is DownloadingPhase.DownloadScheduleDone->{
                    downloadViewModel.parseSchedules()
                }
                is DownloadingPhase.ParseSchedule->{
                    showScheduleParse()
                }
                is DownloadingPhase.ParseScheduleDone->{
                    downloadViewModel.startDownload()
                }
                is DownloadingPhase.Pause-> showStudentDataDownloadPause()
                is DownloadingPhase.Downloading-> showStudentDataDownloading()
                is DownloadingPhase.Error->showDownloadErr()
                is DownloadingPhase.DownloadDone->{
                    findNavController().navigate(R.id.action_dataDownloadingFragment_to_dataDownloadValidationFragment)
                }
            }
        })
        // In the triple, first drives the progress bar, second is the total and third is the count
        // shown beside it.
        downloadViewModel.downloadProgressInfo.observe(viewLifecycleOwner, Observer {
            requireView().progress_view.progress(it.first)
            showDownloadSubText(it.second,it.third)
        })
        // An Error phase under the Download level is handled first and stops here. Otherwise the
        // Normal or Update branch decides what to start.
        downloadViewModel.dataState.observe(viewLifecycleOwner, Observer {
            if(preStateHandle(it.level)){
                return@Observer
            }
            when(it){
                is DataDownloadState.Normal->handleNormalDataState(it.level)
                is DataDownloadState.Update->handleUpdateDataState(it.level)
            }
        })
        downloadViewModel.toastContent.observe(viewLifecycleOwner, Observer {
            toastUtils.centerToast(it)
        })
        downloadViewModel.netSpeed.observe(viewLifecycleOwner, Observer {
            // The speed text is shown wrapped in parentheses, for example "(1.2MB/s)".
            requireView().tv_NetSpeed.text = "($it)"
            requireView().tv_NetSpeed.visible()
        })
        // This is called only after every observer is registered, so no value it posts arrives
        // before a listener exists.
        downloadViewModel.onActivityCreated()
    }
    /**
     * Tapping does nothing while action is null, until a show* method assigns it.
     */
    private val btnOnClickListener= object :View.OnClickListener{
        // The error state sets this to a QR-rescan navigation and the downloading state sets it to
        // pauseDownload.
        var action:(()->Unit)?= null
        override fun onClick(v: View?) {
            action?.invoke()
        }
    }

    /**
     * Shows the network speed in parentheses, as the inline observer in onActivityCreated does.
     */
    private fun initViewModelNetSpeed(){
        downloadViewModel.netSpeed.observe(viewLifecycleOwner, Observer {
            requireView().tv_NetSpeed.text = "($it)"
            requireView().tv_NetSpeed.visible()
        })
    }

    private fun initViewModelToastContent(){
        downloadViewModel.toastContent.observe(viewLifecycleOwner, Observer {
            toastUtils.centerToast(it)
        })
    }

    /**
     * Goes back to the splash screen once a delete finishes.
     */
    private fun initViewModelDeleteData(){
        deleteDataViewModel.deleteDone.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_dataDownloadingFragment_to_splashFragment)
        })
    }

    /**
     * Uses the same dispatch as the inline dataState observer: preStateHandle first, then the
     * Normal or Update branch.
     */
    private fun initViewModelDataDownloadState(){
        downloadViewModel.dataState.observe(viewLifecycleOwner, Observer {
            if(preStateHandle(it.level)){
                return@Observer
            }
            when(it){
                is DataDownloadState.Normal->handleNormalDataState(it.level)
                is DataDownloadState.Update->handleUpdateDataState(it.level)
            }
        })
    }

    /**
     * Forwards the progress triple to the progress bar and the sub-text, in the same order as the
     * inline observer.
     */
    private fun initViewModelDownloadProgress(){
        downloadViewModel.downloadProgressInfo.observe(viewLifecycleOwner, Observer {
            requireView().progress_view.progress(it.first)
            showDownloadSubText(it.second,it.third)
        })
    }

    /**
     * Shows both title labels when the pair is present and hides them when it is null.
     */
    private fun initViewModelTitles(){
        downloadViewModel.titles.observe(viewLifecycleOwner, Observer { titles ->
            titles?.run {
                requireView().tv_examName.text = titles.first
                requireView().tv_schoolName.text = titles.second
                requireView().tv_examName.visible();
                requireView().tv_schoolName.visible()
            } ?: run{
                requireView().tv_examName.invisible();
                requireView().tv_schoolName.invisible()
            }
        })
    }

    /**
     * Uses the same phase dispatch as the inline observer, including the calls that chain the
     * schedule steps.
     */
    private fun initViewModelDataDownloadingPhase(){
        downloadViewModel.viewDownloadState.observe(viewLifecycleOwner, Observer { currentState->
            when(currentState){
                is DownloadingPhase.DownloadSchedule-> showScheduleDownload()
                is DownloadingPhase.DownloadScheduleDone->{
                    downloadViewModel.parseSchedules()
                }
                is DownloadingPhase.ParseSchedule->{
                    showScheduleParse()
                }
                is DownloadingPhase.ParseScheduleDone->{
                    downloadViewModel.startDownload()
                }
                is DownloadingPhase.Pause-> showStudentDataDownloadPause()
                is DownloadingPhase.Downloading-> showStudentDataDownloading()
                is DownloadingPhase.Error->showDownloadErr()
                is DownloadingPhase.DownloadDone->{
                    findNavController().navigate(R.id.action_dataDownloadingFragment_to_dataDownloadValidationFragment)
                }
            }
        })
    }

    /**
     * For example, UnDownload calls downloadSchedules, which leads through the DownloadSchedule,
     * ParseSchedule and Downloading phases. InComplete resumes with continueDownload. At the
     * Download level only Pause and Error change the view, and Error normally never gets here
     * because preStateHandle consumes it first.
     */
    fun handleNormalDataState(dataState:DataDownloadStateLevels){
        when(dataState){
            is DataDownloadStateLevels.UnDownload->{
                downloadViewModel.downloadSchedules()
            }
            is DataDownloadStateLevels.InComplete-> downloadViewModel.continueDownload()
            is DataDownloadStateLevels.Download->{
                when(dataState.phase){
                    is DownloadingPhase.Pause-> {
                        showStudentDataDownloadPause()
                    }
                    is DownloadingPhase.Error->{
                        showDownloadErr()
                    }
                    else->{}
                }
            }
            else->{}
        }
    }

    /**
     * The update counterparts of the Normal branch. Every other level, including Download, is
     * ignored.
     */
    fun handleUpdateDataState(dataState:DataDownloadStateLevels){
        when(dataState){
            is DataDownloadStateLevels.UnDownload->{
                downloadViewModel.startUpdateDownload()
            }
            is DataDownloadStateLevels.InComplete-> downloadViewModel.continueUpdateDownload()
            else->{}
        }
    }

    /**
     * Returns true when the state has already been handled and the caller must stop. Only an Error
     * phase under the Download level does this.
     */
    fun preStateHandle(dataState:DataDownloadStateLevels):Boolean{
        return when(dataState){
            is DataDownloadStateLevels.Download->preStateProcessHandle(dataState.phase)
            else->false
        }
    }

    private fun preStateProcessHandle(phase: DownloadingPhase):Boolean{
        when(phase){
            is DownloadingPhase.Error->{
                showDownloadErr()
                return true
            }
            else->{}
        }
        return false
    }

    /**
     * The err flag picks the error color; the default picks the normal one.
     */
    private fun setDownloadInfoTextColor(err:Boolean=false){
        val color  = Color.parseColor(if(err) "#F94848" else "#2D85ED" )
        requireView().tv_downloadInfo.setTextColor(color)
    }

    private fun hideDownloadSubText(){
        requireView().container_DownloadSubText.invisible()
    }

    /**
     * Only clicking is blocked; the shared listener and its action stay attached.
     */
    private fun disablePauseButton(){
        requireView().btn_action.run {
            setBackgroundResource(R.drawable.pause_button_disable_bg)
            isClickable = false
        }
    }
    private fun enablePauseButton(){
        requireView().btn_action.run {
            setBackgroundResource(R.drawable.common_btn_background_blue_frame_unpressed)
            isClickable = true
        }
    }

    /**
     * Takes the total first and the progress second, matching the triple's second and third
     * fields.
     */
    fun showDownloadSubText(total:Int, progrss:Int){
        requireView().container_DownloadSubText.visible()
        requireView().tv_SubTextDownloadTotal.text = total.toString()
        requireView().tv_SubTextProgress.text= progrss.toString()
    }

    /**
     * On error, the action button leads to QR scanning, back goes to the splash screen, and the
     * progress bar and speed are hidden.
     */
    fun showDownloadErr(){
        requireView().tv_downloadInfo.text = "下载异常"
        hideDownloadSubText()
        setDownloadInfoTextColor(true)
        requireView().tv_downloadSubInfo.text="请重新扫码下载，如多次下载失败请联系管理员"
        requireView().btn_action.text = "重新扫码下载"
        requireView().pause_btnContainer.gone()
        requireView().btn_action.visible()
        requireView().progress_view.invisible()
        enableBackButton()
        enablePauseButton()
        requireView().tv_NetSpeed.gone()
        btnOnClickListener.action ={
            findNavController().navigate(R.id.action_dataDownloadingFragment_to_QRCodeScanFragment)
        }
    }

    /**
     * Back and the action button are both disabled, so the schedule download cannot be left or
     * paused from this screen.
     */
    fun showScheduleDownload(){
        setDownloadInfoTextColor()
        hideDownloadSubText()
        requireView().tv_downloadInfo.text = "下载中"
        requireView().tv_downloadSubInfo.text = ""
        requireView().btn_action.visible()
        requireView().pause_btnContainer.gone()
        requireView().tv_NetSpeed.gone()
        requireView().progress_view.visible()
        disableBackButton()
        disablePauseButton()
    }

    /**
     * Unlike showScheduleDownload, this leaves pause_btnContainer as it was.
     */
    fun showScheduleParse(){
        setDownloadInfoTextColor()
        hideDownloadSubText()
        requireView().tv_downloadInfo.text = "下载中"
        requireView().tv_downloadSubInfo.text = ""
        requireView().btn_action.visible()
        requireView().progress_view.visible()
        disableBackButton()
        disablePauseButton()
        requireView().tv_NetSpeed.gone()
    }

    /**
     * Pausing goes through pauseDownload. The resulting Pause phase then redraws the screen
     * through showStudentDataDownloadPause.
     */
    fun showStudentDataDownloading(){
        setDownloadInfoTextColor()
        hideDownloadSubText()
        requireView().tv_downloadInfo.text = "下载中"
        requireView().tv_downloadSubInfo.text = ""
        requireView().btn_action.visible()
        requireView().btn_action.text = "暂停下载"
        requireView().pause_btnContainer.gone()
        btnOnClickListener.action = {
            downloadViewModel.pauseDownload()
        }
        requireView().progress_view.visible()
        requireView().progress_view.setPauseColor(false)
        enablePauseButton()
        // Back reads the current phase when tapped. Only Downloading asks for confirmation, and
        // any other phase makes back do nothing.
        enableBackButton {
            downloadViewModel.viewDownloadState.value?.run {
                log("onBack current state: ${toString()}")
                when(this){
                    is DownloadingPhase.Downloading->{
                        downloadQuitDialog = CommonDataTipDialog(requireContext()).apply {
                            setTitleText("数据下载中，确认返回将暂停下载")
                            setBtnConfirmText("确认")
                            setBtnCancelText("取消")
                            // Confirming pauses first and then leaves, so the download is not left
                            // running after the user goes back.
                            setConfirmAction {
                                dismiss()
                                downloadViewModel.pauseDownload()
                                findNavController().navigate(R.id.action_dataDownloadingFragment_to_splashFragment)
                            }
                        }
                        downloadQuitDialog.show()
                    }
                    else->{}
                }
            }
        }
    }

    /**
     * The action button is hidden and the pause container shown instead, and back returns to the
     * splash screen with no prompt.
     */
    fun showStudentDataDownloadPause(){
        setDownloadInfoTextColor()
        requireView().tv_downloadInfo.text = "已暂停"
        requireView().tv_downloadSubInfo.text = ""
        requireView().btn_action.gone()
        requireView().pause_btnContainer.visible()
        requireView().progress_view.visible()
        requireView().progress_view.setPauseColor(true)
        requireView().tv_NetSpeed.gone()
        enableBackButton()
    }
}
