/*
 * Runs the start screen. It fills the title texts, the upload, update and missing notice panels,
 * and the start button from LiveData on SplashViewModel. onAttach injects the factory and
 * toastUtils. onActivityCreated then wires views, observers, clicks and the more-menu popup, in
 * that order, and finally calls getSplashSummary, so the results arrive through the observers.
 * Each download-state handler rewrites startBtnClickListener.action and menuDownloadAction. The
 * start button and the popup's download entry therefore always run whatever the latest state set.
 */
package com.pingan.ai.invigilation.ui.splash

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadNoticeItem
import com.pingan.ai.invigilation.ui.splash.pojo.DataUploadNotice
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.ai.invigilation.viewmodel.DataDownloadState
import com.pingan.ai.invigilation.viewmodel.DataDownloadStateLevels
import com.pingan.ai.invigilation.viewmodel.DownloadingPhase
import com.pingan.mobilebase.extensions.disableClick
import com.pingan.mobilebase.extensions.enableClick
import com.pingan.mobilebase.extensions.gone
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.splash_fragment.*
import javax.inject.Inject

class SplashFragment : Fragment() {
    /**
     * Set by AndroidSupportInjection.inject in onAttach, and must be set before initViewModels
     * builds the view model from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SplashViewModel

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means viewModelFactory and toastUtils are already set
        // when any later lifecycle callback or click lambda reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The order matters because initMenuPopup passes viewModel to the popup, and viewModel is
        // a lateinit that initViewModels assigns. Calling initMenuPopup first would throw on
        // access.
        initViews()
        initViewModels()
        initClicks()
        initMenuPopup()

        // Called only after every observer is registered, so the summary's results are delivered
        // to the views wired above.
        viewModel.getSplashSummary()
    }

    private fun initViews() {
        // The adapter is installed once here, and showUploadNotice casts rv_UploadList.adapter
        // back to UploadListAdapter. Swapping in another adapter type would break that cast.
        rv_UploadList.layoutManager = LinearLayoutManager(requireContext())
        rv_UploadList.adapter = UploadListAdapter()
    }

    /**
     * Assigned in initMenuPopup and read only when btn_more is clicked, so it is set before any
     * click can arrive.
     */
    private lateinit var mainMoreMenuPopup: MainMoreMenuPopup
    private fun initMenuPopup() {
        // Width is 320dp converted to pixels through dp320, and height wraps its content. The
        // popup also receives the view lifecycle owner and the shared view model.
        mainMoreMenuPopup = MainMoreMenuPopup(requireContext(), dp320.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, viewLifecycleOwner, viewModel)
        // The upload entry only dismisses the popup and shows the centered toast, and does not
        // navigate. The scenario entry below behaves the same way.
        mainMoreMenuPopup.navToUploadHandler = {
            mainMoreMenuPopup.dismiss()
            toastUtils.centerToast("功能暂未开放")
        }
        mainMoreMenuPopup.clickTryHandler = {
            mainMoreMenuPopup.dismiss()
            navController().navigate(R.id.action_splashFragment_to_experienceFragment)
        }
        mainMoreMenuPopup.clickAboutHandler = {
            mainMoreMenuPopup.dismiss()
            navController().navigate(R.id.action_splashFragment_to_aboutFragment)
        }
        mainMoreMenuPopup.clickScenarioHandler = {
            mainMoreMenuPopup.dismiss()
            toastUtils.centerToast("功能暂未开放")
        }
        // Runs whatever the latest download state stored. Before any state has arrived
        // menuDownloadAction is null, so the click only dismisses the popup.
        mainMoreMenuPopup.navToDownloadHandler = {
            mainMoreMenuPopup.dismiss()
            menuDownloadAction?.invoke()
        }
    }

    private fun initViewModels() {
        // Scoped to this fragment, so the same SplashViewModel instance is returned for the
        // fragment's lifetime.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)

        // splash 的主信息
        viewModel.splashTitle.observe(viewLifecycleOwner, {
            // 隐藏默认的文案
            tvDefaultTextOne.invisible()

            // The pair's second value goes to the school text and its first to the exam text. This
            // observer and the splashDefaultTitle one toggle the same views in opposite ways, so
            // whichever emits last decides what is shown.
            tv_School.text = it.second
            tv_Exam.text = it.first
            tv_Exam.visible()
            tv_School.visible()
            tv_ExamSub.visible()
        })
        viewModel.splashDefaultTitle.observe(viewLifecycleOwner, {
            // 占位默认的一些文案
            tvDefaultTextOne.visible()
            tvDefaultTextOne.text = it

            // 这些文案不显示
            tv_Exam.invisible()
            tv_School.invisible()
            tv_ExamSub.invisible()
        })

        // app 的升级提示（暂不处理）
        viewModel.appUpgradeNotice.observe(viewLifecycleOwner, {
        })

        // 数据的下载状态（主要按钮的跳转 & 提示）
        viewModel.dataDownloadState.observe(viewLifecycleOwner, {
            // All level and type dispatch happens in setViewState.
            setViewState(it)
        })

        // 展示：上传 更新 缺失 的提示信息
        viewModel.dataNotice.observe(viewLifecycleOwner, {
            // Each show method hides its own panel when its part is empty: a null upload notice,
            // or a count of zero or less.
            showUploadNotice(it.uploadNotice)
            showDataUpdateNotice(it.updateNotice)
            showMissingNotice(it.missingNotice)
        })

        initViewModelDownloadNum()

        // 导航：考场和科目选择
        initViewModelsRequestNavClassRoomSelect()
    }

    /**
     * 导航：消息为空时跳转到考场和科目选择，否则提示消息
     */
    private fun initViewModelsRequestNavClassRoomSelect() {
        // An empty emission does nothing. Otherwise pop() takes one message: a non-empty message
        // is toasted and navigation is skipped, while an empty message means navigate to classroom
        // and subject selection.
        viewModel.requestNavToClassRoomSelect.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                // takeIf returns null when its predicate is false, so the ?.apply block runs only
                // for an empty message.
                it.pop().takeIf {
                    if (it.isNotEmpty()) {
                        toastUtils.centerToast(it)
                        false
                    }else true
                }?.apply {
                    navController().navigate(R.id.action_splashFragment_to_classroomAndSubjectSelectFragment)
                }
            }
        })
    }

    private fun initViewModelDataNotice() {
        viewModel.dataNotice.observe(viewLifecycleOwner, {
            showUploadNotice(it.uploadNotice)
            showDataUpdateNotice(it.updateNotice)
            showMissingNotice(it.missingNotice)
        })
    }

    /**
     * The listener is set again on every non-null notice, replacing the previous one, so exactly
     * one navigation runs per tap.
     */
    fun showUploadNotice(notice: DataUploadNotice?) {
        if (notice == null) {
            uploadContainer.gone()
        } else {
            uploadContainer.visible()
            (rv_UploadList.adapter as UploadListAdapter).setData(notice.list)
            btn_NavToUpload.onClick {
                findNavController().navigate(R.id.action_splashFragment_to_dataUploadViewFragment)
            }
        }
    }

    /**
     * For example, num = 3 shows the panel with the text "3", while 0 or any negative count hides
     * it.
     */
    fun showDataUpdateNotice(num: Int) {
        if (num > 0) {
            updateContainer.visible()
            tv_updateNum.text = num.toString()
            btn_NavToUpdate.onClick {
                findNavController().navigate(R.id.action_splashFragment_to_dataUpdateFragment)
            }
        } else {
            updateContainer.gone()
        }
    }

    /**
     * Follows the same rule as showDataUpdateNotice, but for the missing-data count and the
     * incomplete-data screen.
     */
    fun showMissingNotice(num: Int) {
        if (num > 0) {
            missingContainer.visible()
            tv_MissingNum.text = num.toString()
            btn_NavToMissing.onClick {
                findNavController().navigate(R.id.action_splashFragment_to_dataInCompleteFragment)
            }
        } else {
            missingContainer.gone()
        }
    }

    /**
     * Registers an observer whose body is empty.
     */
    private fun initViewModelDownloadNum() {
        // 下载的数量（暂不处理）
        viewModel.downloadNum.observe(viewLifecycleOwner, {
        })
    }

    /**
     * 数据下载状态
     */
    private fun initViewModelDataDownloadState() {
        viewModel.dataDownloadState.observe(viewLifecycleOwner, {
            setViewState(it)
        })
    }

    /**
     * App升级通知
     */
    private fun initViewModelAppUpgrade() {
        viewModel.appUpgradeNotice.observe(viewLifecycleOwner, {
            // 暂不处理
        })
    }

    /**
     * 标题 - 主标题，副标题以及默认显示
     */
    private fun initViewModelTitle() {
        // splash 的主信息
        viewModel.splashTitle.observe(viewLifecycleOwner, {
            // 隐藏默认的文案
            tvDefaultTextOne.invisible()

            tv_School.text = it.second
            tv_Exam.text = it.first
            tv_Exam.visible()
            tv_School.visible()
            tv_ExamSub.visible()
        })
        viewModel.splashDefaultTitle.observe(viewLifecycleOwner, {
            // 占位默认的一些文案
            tvDefaultTextOne.visible()
            tvDefaultTextOne.text = it
            // 这些文案不显示
            tv_Exam.invisible()
            tv_School.invisible()
            tv_ExamSub.invisible()
        })
    }

    /**
     * One listener object is attached to btn_start once. The state handlers swap its action field
     * instead of setting a new listener, and a tap does nothing while action is null.
     */
    private val startBtnClickListener = object : View.OnClickListener {
        var action: (() -> Unit)? = null
        override fun onClick(v: View?) {
            action?.invoke()
        }
    }
    /**
     * Mirrors the start action for the popup's download entry in every handler except
     * setDataComplete, which points it at the data-complete screen.
     */
    private var menuDownloadAction: (() -> Unit)? = null

    /**
     * Lazy because resources need an attached fragment, and the first read happens in
     * initMenuPopup. applyDimension with DIP multiplies by density, so density 3.0 gives 960f
     * pixels.
     */
    private val dp320 by lazy {
        resources.displayMetrics.density
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                320f,
                resources.displayMetrics
        )
    }


    /**
     * 点击事件
     */
    private fun initClicks() {
        // Installs the shared holder object rather than an onClick lambda, so later changes to
        // action take effect without rebinding.
        btn_start.setOnClickListener(startBtnClickListener)

        btn_demonstrate.onClick { // 使用指引
            navController().navigate(R.id.action_splashFragment_to_usageGuideFragment)
        }
        btn_more.onClick { // LinearLayout
            // 更多菜单
            mainMoreMenuPopup.showPopupWindow(it)
        }

    }

    /**
     * Toggles all three buttons together, using the same extension pair as enableAllClicks.
     */
    private fun disableAllClicks() {
        btn_more.disableClick()
        btn_demonstrate.disableClick()
        btn_start.disableClick()
    }

    private fun enableAllClicks() {
        btn_more.enableClick()
        btn_demonstrate.enableClick()
        btn_start.enableClick()
    }

    private fun navController() = findNavController()

    // 状态 -----------------------------------
    fun setViewState(type: DataDownloadState) {


        // preStateHandle runs first. If it handles the level, the Normal/Update branch is skipped;
        // otherwise the name is logged and the type decides. For example, a Normal state at
        // UnDownload returns false here and then points the start button at the QR scan screen.
        if (preStateHandle(type.level)) return else log("un handle level " + type.name())

        when (type) {
            is DataDownloadState.Normal -> {
                setNormalViewState(type.level)

            }
            is DataDownloadState.Update -> {
                setUpdateViewState(type.level)
            }
        }
    }

    /**
     * 前置处理的状态（主要是关系到数据有问题的 或者下载已经结束的）
     *
     * @return 已处理时为 true
     */
    private fun preStateHandle(level: DataDownloadStateLevels): Boolean {
        // Returns true when the level has been fully handled. Validation returns true without
        // touching any view, so the button keeps whatever text and action the previous state set.
        return when (level) {
            is DataDownloadStateLevels.Complete -> {
                setDataComplete()
                true
            }
            is DataDownloadStateLevels.Exception -> {
                setDataExceptionView()
                true
            }

            is DataDownloadStateLevels.Validation -> {
                true
            }

            is DataDownloadStateLevels.InComplete -> {
                setDataInComplete()
                true
            }

            is DataDownloadStateLevels.Download -> {
                // Passes the phase result through, so any phase handleDownloadState does not
                // handle falls back to the type-based branch in setViewState.
                handleDownloadState(level.phase)
            }

            else -> {
                false
            }

        }
    }

    /**
     * Pause and Error both send the start button to the downloading screen. DownloadDone reuses
     * setDataExceptionView, and any other phase returns false.
     */
    private fun handleDownloadState(process: DownloadingPhase): Boolean {

        return when (process) {
            is DownloadingPhase.Pause -> {
                setDataDownloadPauseView()
                true
            }
            is DownloadingPhase.Error -> {
                setDataDownloadFragment()
                true
            }
            is DownloadingPhase.DownloadDone -> {
                setDataExceptionView()
                true
            }

            else -> {
                false
            }
        }


    }

    private fun setNormalViewState(level: DataDownloadStateLevels) {
        // Only the UnDownload level changes anything. Every other level leaves the previous text
        // and action in place.
        if(level is DataDownloadStateLevels.UnDownload) {
            // 跳转到扫码
            tv_start.text = "下载数据"
            startBtnClickListener.action = {
                navController().navigate(R.id.action_splashFragment_to_QRCodeScanFragment)
            }
            menuDownloadAction = startBtnClickListener.action
        }
    }

    /**
     * Shows the same label as the Normal case, but the action opens the data update screen instead
     * of the QR scan.
     */
    private fun setUpdateViewState(level: DataDownloadStateLevels) {
        if(level is DataDownloadStateLevels.UnDownload) {
            tv_start.text = "下载数据"
            startBtnClickListener.action = {
                // 跳转到更新数据页面
                navController().navigate(R.id.action_splashFragment_to_dataUpdateFragment)
            }
            menuDownloadAction = startBtnClickListener.action
        }
    }

    /**
     * The start action goes through the view model. Its answer returns via
     * requestNavToClassRoomSelect, which either toasts a message or navigates.
     */
    private fun setDataComplete() {
        // 数据完整：开始核验
        startBtnDoneText()
        startBtnClickListener.action = {
            viewModel.requestNavToClassRoomSelect()
        }
        menuDownloadAction = {
            navController().navigate(R.id.action_splashFragment_to_dataCompleteFragment)
        }
    }

    /**
     * Shares the download label, and both entry points open the data exception screen.
     */
    private fun setDataExceptionView() {
        // 异常
        startBtnDownloadText()
        startBtnClickListener.action = {
            findNavController().navigate(R.id.action_splashFragment_to_dataExceptionFragment)
        }
        menuDownloadAction = startBtnClickListener.action
    }

    /**
     * Pause and Error use identical bodies: both open the downloading screen.
     */
    private fun setDataDownloadPauseView() {
        startBtnDownloadText()

        startBtnClickListener.action = {
            navController().navigate(R.id.action_splashFragment_to_dataDownloadingFragment)
        }
        menuDownloadAction = startBtnClickListener.action
    }

    private fun setDataDownloadFragment() {
        // 跳转到下载界面
        startBtnDownloadText()

        startBtnClickListener.action = {
            navController().navigate(R.id.action_splashFragment_to_dataDownloadingFragment)
        }
        menuDownloadAction = startBtnClickListener.action
    }

    /**
     * Both the start button and the menu entry lead to the screen for filling in incomplete data.
     */
    private fun setDataInComplete() {
        //  跳转到待补充数据的界面
        startBtnDownloadText()
        startBtnClickListener.action = {
            navController().navigate(R.id.action_splashFragment_to_dataInCompleteFragment)
        }
        menuDownloadAction = startBtnClickListener.action
    }

    /**
     * This label is used by every state except Complete.
     */
    private fun startBtnDownloadText() {
        tv_start.text = "下载数据"
    }

    private fun startBtnDoneText() {
        tv_start.text = "开始核验"
    }

    /**
     * Shows the same centered toast as the upload and scenario menu handlers.
     */
    private fun comingSoonToast() = toastUtils.centerToast("功能暂未开放")
    // --------------------------------------

    private class UploadListAdapter : RecyclerView.Adapter<UploadListViewHolder>() {
        // The adapter owns its own list. setData copies the given items into it instead of keeping
        // the caller's list.
        val list = mutableListOf<DataUploadNoticeItem>()
        fun setData(datas: List<DataUploadNoticeItem>) {
            list.clear()
            list.addAll(datas)
            // Refreshes every row, because the whole list may have changed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadListViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.v_upload_item, parent, false)
            return UploadListViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: UploadListViewHolder, position: Int) {
            val item = list[position]
            holder.tvCC.text = item.cc
            holder.tvClassRoom.text = item.classroom
            // The confirm flag chooses between two fixed labels.
            holder.tvConfirm.text = if (item.confirm) "已确认" else "未确认"
            holder.tvTotal.text = item.total.toString()
            holder.tvCheckIn.text = item.checkIn.toString()
            // The unchecked count is derived rather than stored. For example, total 30 and checkIn
            // 28 show "2".
            holder.tvUnCheckIn.text = (item.total - item.checkIn).toString()
        }

    }

    private class UploadListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        val tvCC = v.findViewById<TextView>(R.id.tvCC)
        val tvClassRoom = v.findViewById<TextView>(R.id.tvClassroom)
        val tvConfirm = v.findViewById<TextView>(R.id.tvConfirm)
        val tvTotal = v.findViewById<TextView>(R.id.tvTotal)
        val tvCheckIn = v.findViewById<TextView>(R.id.tvCheckIn)
        val tvUnCheckIn = v.findViewById<TextView>(R.id.tvUnCheckIn)
    }

    /**
     * Injected in onAttach and read only inside observers and click lambdas, which run after
     * injection.
     */
    @Inject
    lateinit var toastUtils : ToastUtils
}
