/*
 * Shows the exam and school names for data that is only partly downloaded, and offers four
 * actions: go back, continue downloading, delete the data, or list what is missing.
 * onActivityCreated gets two view models from the injected factory, sets up the click handlers,
 * and attaches observers to titles, missingList and deleteDone before it requests the titles. The
 * missing-data button sets missingListRequested and asks for the list, and the missingList
 * observer then shows that list in a bottom sheet through MissingAdapter. Once deletion finishes,
 * the deleteDone observer navigates to the splash screen.
 */
package com.pingan.ai.invigilation.ui.dataincomplete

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
import com.pingan.ai.invigilation.ui.datadownload.pojo.InCompleteDataItem
import com.pingan.ai.invigilation.ui.dialog.CommonDataTipDialog
import com.pingan.ai.invigilation.viewmodel.DeleteDataViewModel
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DataInCompleteFragment : Fragment() {
    private lateinit var viewModel: DataInCompleteViewModel
    private lateinit var deleteDataViewModel: DeleteDataViewModel

    /**
     * Set only by the missing-data click and cleared as soon as the observer takes one list, so
     * each click opens at most one sheet.
     */
    private var missingListRequested = false

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before onActivityCreated
     * uses it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.data_incomplete_fragment, container, false)
    }

    /**
     * The order matters because both view models must exist before the observers are attached. The
     * view!! lookups in initClicks work because the view from onCreateView already exists at this
     * point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DataInCompleteViewModel::class.java)
        deleteDataViewModel = ViewModelProviders.of(this, viewModelFactory).get(DeleteDataViewModel::class.java)
        initClicks()
        initViewModelTitles()
        initViewModelMissingList()
        initViewModelDeleteData()
        viewModel.getTitles()
    }

    private fun initViewModelDeleteData() {
        // Any value from deleteDone leads to the same splash destination as the back button.
        deleteDataViewModel.deleteDone.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_dataInCompleteFragment_to_splashFragment)
        })
    }

    private fun initViewModelMissingList() {
        // Only a list asked for by the button opens the sheet, not the one redelivered to a new view.
        viewModel.missingList.observe(viewLifecycleOwner, Observer {
            if (!missingListRequested) return@Observer
            missingListRequested = false
            showMissingListBottomSheet(it)
        })
    }

    private fun initViewModelTitles() {
        // The pair's first value fills the exam name and its second fills the school name. Both
        // fields are made visible only once a pair arrives.
        viewModel.titles.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<TextView>(R.id.tv_examName).text = it.first
            view!!.findViewById<TextView>(R.id.tv_schoolName).text = it.second
            view!!.findViewById<TextView>(R.id.tv_examName).visible()
            view!!.findViewById<TextView>(R.id.tv_schoolName).visible()
        })
    }

    private fun initClicks() {
        view!!.findViewById<LinearLayout>(R.id.btn_back).onClick {
            findNavController().navigate(R.id.action_dataInCompleteFragment_to_splashFragment)
        }
        view!!.findViewById<TextView>(R.id.btn_continueDownload).onClick {
            findNavController().navigate(R.id.action_dataInCompleteFragment_to_dataDownloadingFragment)
        }
        view!!.findViewById<TextView>(R.id.btn_deleteData).onClick {
            // While a deletion is running, the click does nothing, so no second confirm dialog can
            // start another delete.
            if (deleteDataViewModel.deleting) return@onClick
            // run returns the dialog built by apply, and show() is called on that dialog. The
            // confirm action closes the dialog before deleteData starts, and the result comes back
            // later through deleteDone.
            requireContext().run {
                CommonDataTipDialog(this).apply {
                    setTitleText("确认删除？")
                    setSubTitleText("数据删除后不可恢复，请确认是否删除")
                    setConfirmAction {
                        dismiss()
                        deleteDataViewModel.deleteData()
                    }
                }
            }.show()
        }
        view!!.findViewById<TextView>(R.id.btn_viewMissingData).onClick {
            missingListRequested = true
            viewModel.getMissingList()
        }
    }

    /**
     * Each call inflates a fresh sheet and dialog, so nothing is reused between clicks. An empty
     * list still opens the sheet, with a count of zero.
     */
    fun showMissingListBottomSheet(list: List<InCompleteDataItem>) {
        requireContext().run {
            val listView =
                LayoutInflater.from(this).inflate(
                    R.layout.student_missing_bottom_sheet,
                    null,
                    false
                )
            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(listView)
            val rv = listView.findViewById<RecyclerView>(R.id.rv)
            val tvNum = listView.findViewById<TextView>(R.id.tv_num)
            listView.findViewById<View>(R.id.btn_collapse).onClick {
                bottomSheetDialog.dismiss()
            }
            // For example, a list with 3 items shows "(共 3 条)".
            tvNum.text = "(共 ${list.size} 条)"
            rv.adapter = MissingAdapter(list)
            rv.layoutManager = LinearLayoutManager(this)
            // Returning the dialog as the run result lets show() be called on it after setup.
            bottomSheetDialog
        }.show()
    }

    /**
     * Shows one row per item, and each row's text comes from the item at that position.
     */
    class MissingAdapter(val list: List<InCompleteDataItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            list[position].run {
                holder.no.text = studentId
                holder.name.text = studentName
                holder.content.text = missingContent
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.student_missing_bottom_sheet_item, parent, false))
        }
    }
    /**
     * Looks up the row's three text views once at creation, so binding only sets their text. The
     * content id comes from the com.pingan.mobilebase resources.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val no: TextView = v.findViewById(R.id.no)
        val name: TextView = v.findViewById(R.id.name)
        val content: TextView = v.findViewById(com.pingan.mobilebase.R.id.content)
    }
}
