/*
 * Shows one classroom's check-in detail: a six-column grid of student seats with each student's
 * check-in state, the counts of checked-in, total and absent students, and whether a proctor has
 * confirmed the check-in data. All data comes from CheckInDetailViewModel as LiveData that the
 * fragment observes. User actions go back to the view model: tapping a seat passes the studentId,
 * and the proctor dialog submits its confirmation. A loading indicator is shown before the view
 * model starts loading and is hidden when the student list first arrives. mProctorInfo is set from
 * the latest confirmation state and later prefills the proctor dialog.
 */
package com.pingan.ai.invigilation.ui.checkindetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.glide.GlideApp
import com.pingan.ai.invigilation.ui.checkindetail.pojo.CheckInStudentInfo
import com.pingan.ai.invigilation.ui.checkindetail.pojo.ClassRoomsCheckInDetail
import com.pingan.ai.invigilation.ui.checkindetail.pojo.ProctorInfo
import com.pingan.ai.invigilation.ui.dialog.ProctorDialog
import com.pingan.ai.invigilation.ui.tools.LoadingHelper
import com.pingan.ai.invigilation.utils.ToastUtils
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CheckInDetailFragment : Fragment() {
    private lateinit var mAdapter: SeatAdapter
    /**
     * Set from the checkInConfirms observer. It is null when the data is unconfirmed, or when it
     * is confirmed without a single proctor record. showProctorDialog reads it to decide whether
     * the dialog opens prefilled or blank.
     */
    private var mProctorInfo: ProctorInfo? = null

    @Inject
    lateinit var toastUtils: ToastUtils

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CheckInDetailViewModel
    private lateinit var loadingHelper: LoadingHelper

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so toastUtils and viewModelFactory are filled
        // before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.check_in_detail_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The injected factory builds the view model, and it is scoped to this fragment rather
        // than to the activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CheckInDetailViewModel::class.java)

        //返回按钮
        requireView().findViewById<LinearLayout>(R.id.btnBack).onClick {
            // Both this button and the system back key go to the facial identification destination
            // instead of just popping the back stack.
            findNavController().navigate(R.id.action_checkInDetailFragment_to_facialIdentifyFragment)
        }

        //界面初始化
        initViews()

        //通知列表数据更新
        viewModel.data.observe(viewLifecycleOwner, Observer { studentsCheckIns ->
            loadingHelper.dismiss()

            // The list object that the adapter holds is cleared and refilled in place, then every
            // cell is rebound. An empty list leaves an empty grid.
            mAdapter.data.clear()
            mAdapter.data.addAll(studentsCheckIns)
            mAdapter.notifyDataSetChanged()
        })

        //界面初始化完成后可以显示是否已经签到等信息
        initViewModelCheckInConfirms()

        //统计数字，显示实际签到人数等信息
        viewModel.checkInNumbers.observe(viewLifecycleOwner, Observer { (checkedIn, total, absent) ->
            requireView().findViewById<TextView>(R.id.tv_CheckInNumber).text = checkedIn.toString()
            // The Triple is destructured in the order checked in, total, absent. For example, (28,
            // 30, 2) shows 28, 30 and 2.
            requireView().findViewById<TextView>(R.id.tv_CheckInTotalNumber).text = total.toString()
            requireView().findViewById<TextView>(R.id.tv_AbsentNumber).text = absent.toString()
        })

        //跳转控制
        viewModel.navigationTo.observe(viewLifecycleOwner, Observer {
            // Comparing with true ignores both null and false, so setting the flag back to false
            // never navigates.
            if (it == true) {
                findNavController().navigate(R.id.action_checkInDetailFragment_to_studentCheckInStateSearchFragment)
            }
        })

        //系统返回键回到人脸识别界面
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from creation and is tied to this fragment's lifecycle,
                // so the back key is intercepted only while this screen is active.
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.action_checkInDetailFragment_to_facialIdentifyFragment)
                }
            })

        // The loader stays visible until the data observer fires, so if no list is ever emitted it
        // stays shown.
        loadingHelper.show()

        // The loading request is made only after every observer above is registered.
        viewModel.onActivityCreated()
    }

    private fun initViews() {
        loadingHelper = LoadingHelper(requireContext())
        val data = mutableListOf<CheckInStudentInfo>()
        // A tap sends the tapped student's studentId to the view model. The view model drives the
        // navigationTo observer that opens the student search screen.
        mAdapter = SeatAdapter(data) { viewModel.wantNavToStudentCheckInView(it.studentId) }

        requireView().findViewById<RecyclerView>(R.id.rv_SeatTable).run {
            // Six seats per row. For example, 32 students fill five full rows plus a sixth row
            // with 2 seats.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = mAdapter
        }
    }

    private fun initClicks() {
        requireView().findViewById<LinearLayout>(R.id.btnBack).onClick {
            findNavController().navigate(R.id.action_checkInDetailFragment_to_facialIdentifyFragment)
        }
    }

    private fun initSeatTableRecycleView() {
        val data = mutableListOf<CheckInStudentInfo>()
        mAdapter = SeatAdapter(data) { viewModel.wantNavToStudentCheckInView(it.studentId) }

        requireView().findViewById<RecyclerView>(R.id.rv_SeatTable).run {
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = mAdapter
        }
    }

    private fun handleBackPressed() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.action_checkInDetailFragment_to_facialIdentifyFragment)
                }
            })
    }

    private fun initViewModelCheckInConfirms() {
        viewModel.checkInConfirms.observe(viewLifecycleOwner, object : Observer<ClassRoomsCheckInDetail> {
            override fun onChanged(detail: ClassRoomsCheckInDetail) {
                if (detail.isAllCheckIn) {
                    showCheckInConfirm(detail.proctorInfo)
                } else {
                    showNoCheckInConfirm()
                }
            }
        })
    }

    private fun initViewModelNavigation() {
        viewModel.navigationTo.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                findNavController().navigate(R.id.action_checkInDetailFragment_to_studentCheckInStateSearchFragment)
            }
        })
    }

    private fun initViewModelStudentList() {
        viewModel.data.observe(viewLifecycleOwner,
            Observer<List<CheckInStudentInfo>> { studentsCheckIns ->
                loadingHelper.dismiss()

                mAdapter.data.clear()
                mAdapter.data.addAll(studentsCheckIns)
                mAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun initViewModelCheckInNumbers() {
        viewModel.checkInNumbers.observe(viewLifecycleOwner,
            Observer<Triple<Int, Int, Int>> { (checkedIn, total, absent) ->
                requireView().findViewById<TextView>(R.id.tv_CheckInNumber).text = checkedIn.toString()
                requireView().findViewById<TextView>(R.id.tv_CheckInTotalNumber).text = total.toString()
                requireView().findViewById<TextView>(R.id.tv_AbsentNumber).text = absent.toString()
            }
        )
    }

    private fun showNoCheckInConfirm() {
        // Clearing the stored proctor info makes the dialog open blank in the unconfirmed state.
        mProctorInfo = null
        requireView().findViewById<TextView>(R.id.btn_CheckStatusAction).run {
            text = "去确认"
        }
        requireView().findViewById<TextView>(R.id.tv_CheckStatus).run {
            text = "签到数据未确认"
        }
        // Both states open the same dialog. Only the value of mProctorInfo changes what the dialog
        // starts with.
        requireView().findViewById<TextView>(R.id.btn_CheckStatusAction).onClick {
            showProctorDialog()
        }
    }

    private fun showCheckInConfirm(proctorInfo: ProctorInfo?) {
        mProctorInfo = proctorInfo
        requireView().findViewById<TextView>(R.id.btn_CheckStatusAction).run {
            text = "修改"
        }
        requireView().findViewById<TextView>(R.id.tv_CheckStatus).run {
            text = "签到数据已确认"
        }
        requireView().findViewById<TextView>(R.id.btn_CheckStatusAction).onClick {
            showProctorDialog()
        }

        // The data is confirmed but there is no single proctor record: tv_confirmByMulti is shown
        // and the proctor detail block is hidden.
        if (proctorInfo == null) {
            requireView().findViewById<TextView>(R.id.tv_confirmByMulti).visible()
            requireView().findViewById<LinearLayout>(R.id.v_TeacherComment).invisible()
            return
        }

        // comment and supplementComment are used as non-null strings. An empty value is shown as
        // "无".
        val comment = proctorInfo.comment
        val extra = proctorInfo.supplementComment

        requireView().findViewById<TextView>(R.id.tv_confirmByMulti).invisible()
        requireView().findViewById<LinearLayout>(R.id.v_TeacherComment).visible()

        requireView().findViewById<TextView>(R.id.tv_TeacherCommentName).text =
            String.format(
                "监考员信息：%s (%s)",
                proctorInfo.name, proctorInfo.phone
            )
        requireView().findViewById<TextView>(R.id.tv_TeacherCommentTime).text =
            String.format("确认时间：%s", proctorInfo.time)
        // For example, an empty comment gives "签到意见：无", and "迟到一人" gives "签到意见：迟到一人".
        requireView().findViewById<TextView>(R.id.tv_TeacherCommentContent).text =
            if (comment.isEmpty()) "签到意见：无" else "签到意见：$comment"
        requireView().findViewById<TextView>(R.id.tv_TeacherCommentExtra).text =
            extra.ifEmpty { "无" }
    }

    private fun showProctorDialog() {
        val dialog = if (mProctorInfo != null) {
            // isNormal is true only when the comment exactly matches this phrase, with
            // case-sensitive comparison. Any other comment prefills the dialog in the not-normal
            // state.
            val isNormal = mProctorInfo!!.comment.equals("签到数据核实无误", false)
            ProctorDialog(
                requireContext(),
                mProctorInfo!!.name,
                mProctorInfo!!.phone,
                isNormal,
                mProctorInfo!!.supplementComment
            )
        } else {
            // With no stored proctor info, the dialog is built with only a context and opens with
            // empty fields.
            ProctorDialog(requireContext())
        }

        // The dialog closes before the submission is sent. The status text on this screen changes
        // only when checkInConfirms emits again.
        dialog.setConfirmInfoCallback { name, phone, isNormal, supplement ->
            dialog.dismiss()
            viewModel.submitCheckInConfirm(name, phone, isNormal, supplement)
        }
        // Messages raised by the dialog are shown as centered toasts through the injected
        // toastUtils.
        dialog.setToast {
            toastUtils.centerToast(it)
        }

        dialog.show()
    }

    /**
     * Holds the same mutable list that the data observer refills. A null itemClick makes taps on a
     * seat do nothing.
     */
    private class SeatAdapter(
        val data: MutableList<CheckInStudentInfo>,
        private val itemClick: ((CheckInStudentInfo) -> Unit)? = null
    ) : RecyclerView.Adapter<SeatViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
            return SeatViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.check_in_detail_item_seat, parent, false),
                itemClick)
        }

        override fun getItemCount() = data.size

        /**
         * The holder gets the whole list and reads only the entry at position.
         */
        override fun onBindViewHolder(holder: SeatViewHolder, position: Int) =
            holder.bind(data, position)
    }

    private class SeatViewHolder(
        private val v: View,
        private val itemClick: ((CheckInStudentInfo) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(v) {
        /**
         * The child views are looked up once per holder and reused each time the holder is rebound
         * to another student.
         */
        val img = v.findViewById<ImageView>(R.id.avatar)
        val name = v.findViewById<TextView>(R.id.tvName)
        val studentNumber = v.findViewById<TextView>(R.id.tvStudentNo)
        val validateView = v.findViewById<TextView>(R.id.isValidated)
        val indicator = v.findViewById<ImageView>(R.id.iv_man)

        fun bind(data: MutableList<CheckInStudentInfo>, position: Int) {
            data[position].run {
                showAvatar(this.studentPhoto)
                showNameAndNumber(this.studentName, this.studentId)
                showIfCheckIn(this.checkInFlag)
                // The listener is set again on every bind, so a recycled holder reports the
                // student it is bound to now rather than an earlier one.
                v.onClick { itemClick?.invoke(this) }
            }
        }

        /**
         * For example, flag "1" hides both views, "2" shows only the indicator, and any other
         * value, including an empty string, shows only validateView.
         */
        private fun showIfCheckIn(flag: String) {
            when (flag) {
                "1" -> {
                    validateView.invisible()
                    indicator.invisible()
                }
                "2" -> {
                    validateView.invisible()
                    indicator.visible()
                }
                else -> {
                    validateView.visible()
                    indicator.invisible()
                }
            }
        }

        private fun showNameAndNumber(name: String, number: String) {
            this.name.text = name
            this.studentNumber.text = number
        }

        private fun showAvatar(photo: String?) {
            // Avatars are loaded with both the disk cache and the memory cache disabled, so each
            // bind fetches the photo again and shows the placeholder drawable while it loads.
            GlideApp.with(v.context)
                .load(photo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.image_dyz)
                .into(img)
        }
    }
}
