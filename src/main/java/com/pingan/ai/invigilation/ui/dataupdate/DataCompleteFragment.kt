/*
 * Shows the screen for completed exam data: exam and school titles, a student count, a bottom
 * sheet of schedule details, and buttons to delete the data or go back. The view model factory is
 * injected in onAttach. onActivityCreated then creates two view models, registers LiveData
 * observers against the view lifecycle, and finally calls DataCompleteViewModel.onActivityCreated.
 * Observers drive every screen change: navigating, showing titles and counts, and opening the
 * details sheet. The detailsRequested flag is shared between the details button and the
 * dataDetails observer, so the sheet opens only after a press.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.datadownload.pojo.ExamScheduleDetailItem
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.data_complete_fragment.*
import javax.inject.Inject

class DataCompleteFragment : Fragment() {

    /**
     * Filled by injection in onAttach and read by createViewModels, so it must be set before
     * onActivityCreated runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var dataCompleteViewModel: DataCompleteViewModel
    private lateinit var deleteDataViewModel: DeleteDataViewModel

    /**
     * Set by the details button and cleared by the observer. A dataDetails value that LiveData
     * replays to a re-attached observer then opens no sheet unless the button was pressed.
     */
    private var detailsRequested = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is populated before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.data_complete_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btn_backToHome.onClick {
            findNavController().navigate(R.id.action_dataCompleteFragment_to_splashFragment)
        }

        btn_viewDataDetail.onClick {
            detailsRequested = true
            dataCompleteViewModel.getExamDataDetail()
        }

        btn_deleteData.onClick {
            // Taps are ignored while a deletion is running, so no second confirm dialog or second
            // delete can start.
            if (deleteDataViewModel.deleting) return@onClick

            CommonDataTipDialog(requireContext()).apply {
                setTitleText("确认删除？")
                setSubTitleText("数据删除后不可恢复，请确认是否删除")
                // Confirming only starts the deletion; leaving this screen happens later, in the
                // deleteDone observer.
                setConfirmAction {
                    dismiss()
                    deleteDataViewModel.deleteData()
                }
                show()
            }

        }

        btn_back.onClick {
            findNavController().navigate(R.id.action_dataCompleteFragment_to_splashFragment)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // View models are created first because every init step reads them, and all observers are
        // registered before the view model's own onActivityCreated is called.
        createViewModels()
        initViewModelTitles()
        initViewModelUpdate()
        initViewModelDataDetails()
        initViewModelDeleteData()
        initViewModelStudentNum()
        initViews()

        dataCompleteViewModel.onActivityCreated()
    }

    private fun createViewModels() {
        dataCompleteViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(DataCompleteViewModel::class.java)
        deleteDataViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(DeleteDataViewModel::class.java)
    }

    private fun initViews() {
        // The student-count container stays hidden until the first totalStudentNum value makes it
        // visible.
        container_DownloadSubText.invisible()
    }

    private fun initViewModelStudentNum() {

        // The same count fills both the total and the progress fields, so a count of 30 shows as
        // 30 and 30.
        dataCompleteViewModel.totalStudentNum.observe(viewLifecycleOwner, Observer {
            container_DownloadSubText.visible()
            tv_SubTextDownloadTotal.text = it.toString()
            tv_SubTextProgress.text = it.toString()
        })
    }

    private fun initViewModelDeleteData() {
        // Any emitted value navigates to the splash screen; the value itself is ignored.
        deleteDataViewModel.deleteDone.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_dataCompleteFragment_to_splashFragment)
        })
    }

    private fun initViewModelDataDetails() {
        dataCompleteViewModel.dataDetails.observe(viewLifecycleOwner, Observer {
            // With detailsRequested false the value is dropped. After a press it is true, so the
            // sheet opens once and the flag resets, and the next unrequested value is ignored
            // again.
            if (!detailsRequested) return@Observer
            detailsRequested = false
            showExamScheduleDetailsBottomSheet(it)
        })
    }

    private fun initViewModelUpdate() {
        // Any updateInfo value sends the user to the data update screen; its content is not read.
        dataCompleteViewModel.updateInfo.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_dataCompleteFragment_to_dataUpdateFragment)
        })
    }

    private fun initViewModelTitles() {
        dataCompleteViewModel.titleTexts.observe(viewLifecycleOwner, Observer {
            // The pair's first element is the exam name and its second is the school name.
            showTitle(it.first, it.second)
        })
    }

    private fun showTitle(examName: String, schoolName: String) {
        tv_examName.text = examName
        tv_schoolName.text = schoolName

        tv_examName.visible()
        tv_schoolName.visible()
    }

    /**
     * Binds each ExamScheduleDetailItem in the given list to one data_complete_detail_item row, in
     * list order.
     */
    class ScheduleDetailAdapter(val list: List<ExamScheduleDetailItem>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.data_complete_detail_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.tvCC.text = item.rounds
            holder.tvDate.text = item.date
            holder.tvTime.text = item.time
            holder.tvSubjects.text = item.subjects

        }
    }

    /**
     * The four text views are looked up once per holder, so binding only assigns text.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvCC = v.findViewById<TextView>(R.id.cc)
        val tvDate = v.findViewById<TextView>(R.id.date)
        val tvTime = v.findViewById<TextView>(R.id.time)
        val tvSubjects = v.findViewById<TextView>(R.id.subjects)
    }

    /**
     * Each call builds a new BottomSheetDialog over a freshly inflated layout, and its collapse
     * button dismisses it. An empty list still opens a sheet with no rows.
     */
    fun showExamScheduleDetailsBottomSheet(list: List<ExamScheduleDetailItem>) {
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.data_complete_bottom_sheet, null, false)

        var dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        val rv= view.findViewById<RecyclerView>(R.id.rv)
        view.findViewById<View>(R.id.btn_collapse).onClick {
            dialog.dismiss()
        }

        rv.adapter = ScheduleDetailAdapter(list)
        rv.layoutManager = LinearLayoutManager(requireContext())

        dialog.show()
    }

}
