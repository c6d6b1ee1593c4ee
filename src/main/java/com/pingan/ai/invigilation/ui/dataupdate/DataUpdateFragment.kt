/*
 * Shows a summary of the stored exam data and lets the user view, re-download or delete it. Once
 * the view exists, click handlers are wired, then three view models are fetched from the injected
 * factory and observed, and the summary load starts last. Taps start view model work whose
 * LiveData results return through the observers: the summary fills the header, a detail list opens
 * a bottom sheet, and a finished delete navigates to the splash screen.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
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
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class DataUpdateFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var summaryViewModel: ExamSummaryViewModel
    private lateinit var updateViewModel: DataUpdateViewModel
    private lateinit var deleteViewModel: DeleteDataViewModel
    /**
     * Set by the details button and cleared by the next list that arrives, so a list the LiveData
     * already holds, which it delivers again to a newly registered observer, does not open the
     * bottom sheet by itself.
     */
    private var detailsRequested = false

    override fun onAttach(context: Context) {
        // Fills viewModelFactory, which initViewModels later reads as a lateinit; without this the
        // read would throw.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.data_has_update_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView() in both calls works because onCreateView has already returned the layout.
        // The click lambdas touch the view models only when tapped, so wiring them first is fine,
        // but getSummaryInfo must come after initViewModels.
        initClicks()
        initViewModels()

        // start getting data
        summaryViewModel.getSummaryInfo()


    }

    private fun initViewModels() {
        summaryViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ExamSummaryViewModel::class.java)

        updateViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(DataUpdateViewModel::class.java)

        deleteViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(DeleteDataViewModel::class.java)

        // Any value posted on deleteDone, whatever its text, leaves this screen for the splash
        // fragment.
        deleteViewModel.deleteDone.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String) {
                findNavController().navigate(
                    R.id.action_dataUpdateFragment_to_splashFragment
                )
            }

        })

        summaryViewModel.summaryInfo.observe(viewLifecycleOwner, object : Observer<ExamSummary> {
            override fun onChanged(summary: ExamSummary) {
                requireView().findViewById<TextView>(R.id.tv_examName).text = summary.examName
                // With an empty school name, invisible() is called on its view instead of showing
                // a blank line.
                if (summary.schoolName.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_schoolName).invisible()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_schoolName).text =
                        summary.schoolName
                }
            }
        })

        // Each list posted after a tap on the details button opens a new bottom sheet.
        updateViewModel.updateDetails.observe(
            viewLifecycleOwner,
            object : Observer<List<UpdateDataDetailItem>> {
                override fun onChanged(t: List<UpdateDataDetailItem>?) {
                    // The flag is cleared before the sheet is shown, so one tap opens at most one
                    // sheet.
                    if (!detailsRequested) return
                    detailsRequested = false
                    showUpdateDetails(t!!)
                }
            }
        )

    }

    private fun initClicks() {
        val backBtn = requireView().findViewById<LinearLayout>(R.id.btn_back)
        backBtn.onClick {
            findNavController().navigate(R.id.action_dataUpdateFragment_to_splashFragment)
        }


        val showDetailBtn = requireView().findViewById<TextView>(R.id.btn_updateDetail)
        showDetailBtn.onClick {
            detailsRequested = true
            updateViewModel.getUpdateDetails_2()
        }

        val updateBtn = requireView().findViewById<TextView>(R.id.btn_updateData)
        updateBtn.onClick {
            findNavController().navigate(R.id.action_dataUpdateFragment_to_dataDownloadingFragment)
        }

        val delBtn = requireView().findViewById<TextView>(R.id.btn_deleteData)
        delBtn.onClick {
            // Taps during a running delete are dropped, so no second dialog or deleteData call
            // starts.
            if (deleteViewModel.deleting) return@onClick
            val dialog = CommonDataTipDialog(requireContext())
            dialog.setTitleText("确认删除？")
            dialog.setSubTitleText("数据删除后不可恢复，请确认是否删除")
            // Completion is reported through the deleteDone observer, not here.
            dialog.setConfirmAction {
                dialog.dismiss()
                deleteViewModel.deleteData()
            }
            dialog.show()
        }

    }


    /**
     * Builds a new BottomSheetDialog on each call. The header shows the row count, so three items
     * give "(共 3 条)". The collapse button only dismisses the dialog.
     */
    private fun showUpdateDetails(list: List<UpdateDataDetailItem>) {
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.student_data_update_bottom_sheet,
            null,
            false
        )
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val updateNum = view.findViewById<TextView>(R.id.tv_UpdateNum)
        val collapse = view.findViewById<View>(R.id.btn_collapse)
        collapse.onClick {
            dialog.dismiss()
        }

        updateNum.text = "(共 " + list.size + " 条)"
        rv.adapter = UpdateDetailAdapter(list)
        rv.layoutManager = LinearLayoutManager(requireContext())
        dialog.show()
    }

    /**
     * Binds one row per list entry, writing student id, name and missing content into the holder's
     * text views.
     */
    class UpdateDetailAdapter(val list: List<UpdateDataDetailItem>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = list[position]
            holder.no.text = data.studentId
            holder.name.text = data.studentName
            holder.content.text = data.missingContent
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.student_data_update_bottom_sheet_item,
                parent,
                false
            )
            return ViewHolder(view)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val no: TextView = v.findViewById(R.id.no)
        val name: TextView = v.findViewById(R.id.name)
        /**
         * This id comes from the com.pingan.mobilebase resource class, not this app's R.
         */
        val content: TextView = v.findViewById(com.pingan.mobilebase.R.id.content)
    }


}
