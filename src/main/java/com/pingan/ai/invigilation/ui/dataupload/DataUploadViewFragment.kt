/*
 * Shows a read-only summary of upload status and, while an upload is still possible, offers a
 * button that leads to the upload screen. Dagger supplies the ViewModel factory. onActivityCreated
 * then builds the list, wires the back control, subscribes to uploadDetails and only then asks the
 * ViewModel to load. Each emission does two things: it sets the status text and button state, and
 * it fills a two-level list. Each outer row carries cc and dateTime plus an inner list of
 * classroom rows showing counts, confirmation and upload state.
 */
package com.pingan.ai.invigilation.ui.dataupload

import android.content.Context
import android.graphics.Color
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
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadViewClassroomItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadViewItem
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.disableClick
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DataUploadViewFragment : Fragment() {


    /**
     * Filled by Dagger in onAttach and read once in onActivityCreated to obtain the
     * DataUploadViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    @Inject
    lateinit var toastUtils: ToastUtils

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DataUploadViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.data_upload_view_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same ViewModel instance is returned for this fragment
        // across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(DataUploadViewModel::class.java)

        // Order matters: the RecyclerView needs its UploadViewAdapter before initViewModel's
        // observer casts the adapter, and the observer is registered before getDetails so the
        // loaded result reaches it.
        initViews()
        initClicks()
        initViewModel()
        viewModel.getDetails()

    }

    private fun initClicks() {
        // The back control is a LinearLayout; tapping it routes through the activity's back
        // handling, the same as the system back key.
        requireView().findViewById<LinearLayout>(R.id.btn_back).onClick {
            requireActivity().onBackPressed()

        }
    }

    private fun initViews() {

        requireView().findViewById<RecyclerView>(R.id.rv_List).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = UploadViewAdapter()
        }
    }

    private fun initViewModel() {

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and a recreated
        // view does not collect a second observer; each emission replaces the whole outer list.
        viewModel.uploadDetails.observe(viewLifecycleOwner, Observer {
            showTextAndButton(it.canUpload)
            requireView().findViewById<RecyclerView>(R.id.rv_List).apply {
                (adapter as UploadViewAdapter).setData(it.list)
            }
        })
    }

    /**
     * Switches the label and the upload button together. True shows the button, arms it and shows
     * the pending text; false hides it, disables its clicks and shows the uploaded text. It runs
     * on every emission, so both follow the latest value.
     */
    internal fun showTextAndButton(canUpload: Boolean){

        if(canUpload){
            requireView().findViewById<TextView>(R.id.btn_Upload).apply {
                visible()
            }
            requireView().findViewById<TextView>(R.id.btn_Upload).apply {
                // Tapping opens the bulk upload screen, which starts the upload.
                onClick {

                    findNavController().navigate(R.id.action_dataUploadViewFragment_to_dataUploadFragment)
                }
            }
            requireView().findViewById<TextView>(R.id.tv_DataUpLoadState).apply {
                text = "数据待上传"
            }
        }else{
            requireView().findViewById<TextView>(R.id.btn_Upload).apply {
                invisible()
            }
            requireView().findViewById<TextView>(R.id.btn_Upload).apply {
                disableClick(true)
            }
            requireView().findViewById<TextView>(R.id.tv_DataUpLoadState).apply {
                text = "数据已上传"
            }
        }
    }

    /**
     * Outer adapter that keeps its own copy of the rows, so later changes to the caller's list
     * show only after setData is called again.
     */
    private class UploadViewAdapter : RecyclerView.Adapter<UploadViewHolder>() {
        private val list = mutableListOf<DataUploadViewClassroomItem>()

        fun setData(data: List<DataUploadViewClassroomItem>) {
            list.clear()
            list.addAll(data)
            // Redraws every row because the whole content is replaced; no per-item diffing is
            // done.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.v_upload_view_classroom_item, parent, false)
            return UploadViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: UploadViewHolder, position: Int) {

            holder.showView(list[position], position)
        }
    }

    private class UploadViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val tvCC: TextView = v.findViewById(R.id.tv_CC)
        val tvDateTime: TextView = v.findViewById(R.id.tv_DateTime)
        /**
         * Each outer holder owns one inner RecyclerView and adapter, built with the holder and
         * reused whenever the holder is rebound to another row.
         */
        val rvList: RecyclerView = v.findViewById<RecyclerView>(R.id.rv_UploadViewItemList).apply {
            layoutManager = LinearLayoutManager(v.context)
            adapter = UploadClassroomAdapter()
        }


        fun showView(info: DataUploadViewClassroomItem, position: Int) {
            tvCC.text = info.cc
            tvDateTime.text = info.dateTime
            (rvList.adapter as UploadClassroomAdapter).apply {
                // Replaces the inner rows with this row's items, so nothing from a previously
                // bound row remains.
                setData(info.list)
            }
        }
    }

    private class UploadClassroomAdapter : RecyclerView.Adapter<UploadClassroomViewHolder>() {

        private val list = mutableListOf<DataUploadViewItem>()

        fun setData(data: List<DataUploadViewItem>) {
            list.clear()
            list.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): UploadClassroomViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.v_upload_view_item, parent, false)
            return UploadClassroomViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: UploadClassroomViewHolder, position: Int) {
            val info = list[position]
            holder.tvClassroom.text = info.classroom
            holder.tvTotal.text = info.total.toString()
            holder.tvCheckInNo.text = info.checkIn.toString()
            // The unchecked count is derived rather than stored: total 30 with checkIn 27 shows 3.
            holder.tvUnCheckInNo.text = (info.total - info.checkIn).toString()
            if (info.confirm) {
                holder.tvConfirm.text = "已确认"
                holder.tvConfirm.setTextColor(textOkColor)
            } else {
                holder.tvConfirm.text = "未确认"
                holder.tvConfirm.setTextColor(textNormalColor)
            }
            // Only 0 counts as not uploaded; any other value, such as 1 or 2, is shown as a
            // successful upload.
            if (info.uploadState == 0) {
                holder.tvUploadState.text = "未上传"
                holder.tvUploadState.setTextColor(textNormalColor)
            } else {
                holder.tvUploadState.text = "上传成功"
                holder.tvUploadState.setTextColor(textOkColor)
            }
        }

        /**
         * Parsed once per adapter. The first colour marks confirmed and uploaded states; the
         * second marks unconfirmed and not-uploaded ones.
         */
        private val textOkColor = Color.parseColor("#3FAF66");
        private val textNormalColor = Color.parseColor("#666666");
    }

    private class UploadClassroomViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvClassroom: TextView = v.findViewById(R.id.tv_ClassRoomNo)
        val tvTotal: TextView = v.findViewById(R.id.tv_Total)
        val tvCheckInNo: TextView = v.findViewById(R.id.tv_CheckInNo)
        val tvUnCheckInNo: TextView = v.findViewById(R.id.tv_UnCheckInNo)
        val tvConfirm: TextView = v.findViewById(R.id.tv_Confirm)
        val tvUploadState: TextView = v.findViewById(R.id.tv_UploadState)
    }

}
