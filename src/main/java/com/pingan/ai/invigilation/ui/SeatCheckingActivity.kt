/*
 * Shows one scenario's students as a seat grid with check-in status and head counts. onCreate
 * reads the scenario from the intent, builds a six-column grid and subscribes to the view model's
 * check-in list. Each onResume asks the view model to load that scenario again. Every list it
 * publishes recounts the top bar and replaces the adapter's records wholesale. Tapping a seat
 * opens a detail dialog, and a submit there reloads the list one second later. mScenarioHelper
 * must be set in onCreate before onResume calls getRecords.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.db.SeatCheckInInfo
import com.pingan.ai.invigilation.glide.GlideApp
import com.pingan.ai.invigilation.ui.dialog.CheckInDetailDialog
import com.pingan.ai.invigilation.ui.tools.ScenarioHelper
import com.pingan.ai.invigilation.viewmodel.CheckInViewModel
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.utils.dpToPx
import kotlinx.android.synthetic.main.activity_seats_checking.*

//座位表
class SeatCheckingActivity : AppBaseActivity() {
    // Parsed once in onCreate. It is the only scenario handed to the view model for every reload.
    private lateinit var mScenarioHelper: ScenarioHelper
    // Resolved lazily on first access, which is initViewModel during onCreate.
    private val mCheckInVM: CheckInViewModel by lazy {
        getViewModel(CheckInViewModel::class.java)
    }

    // Created with the activity. Its mRecords list alone decides what the grid shows.
    private val mAdapter = SeatsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seats_checking)
        fullScreenRemainBottomNav(topNav)
        mScenarioHelper = ScenarioHelper.parseIntent(intent)
        initRecycleView()
        initViewModel()
        btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, so changes made elsewhere, such as in the
        // detail dialog, appear without a manual refresh.
        getRecords()
    }

    fun getRecords() {
        mCheckInVM.getSeatCheckInInfoByScenario(mScenarioHelper)
    }

    private fun initRecycleView() {
        // Six seats per row. A list of 30 records fills five rows.
        seatTable.layoutManager = GridLayoutManager(mContext, 6)
        seatTable.adapter = mAdapter
    }

    private fun initViewModel() {
        // Each emission replaces the whole list and redraws every cell, so an empty list clears
        // the grid and zeroes the counts.
        liveDataObserve(mCheckInVM.checkInInfos) { list ->
            updateTopInformationBar(list)
            mAdapter.run {
                mRecords.clear()
                mRecords.addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    private fun updateTopInformationBar(list: List<SeatCheckInInfo>) {
        //已到人数
        var attend = 0
        list.forEach {
            // Both "1" and "2" count as present. Any other flag, null included, counts as absent.
            // For example, 30 records with 25 flagged "1" or "2" show total 30, attended 25,
            // absent 5.
            if ("1" == it.checkInFlag || "2" == it.checkInFlag) {
                attend++
            }
        }
        tvTotal.text = list.size.toString()                 //总人数
        tvAttend.text = attend.toString()                   //已到
        tvAbsent.text = (list.size - attend).toString()     //未到
    }

    inner class SeatsAdapter : RecyclerView.Adapter<SeatsVH>() {
        val mRecords = mutableListOf<SeatCheckInInfo>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatsVH {
            return SeatsVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_seat,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return mRecords.size
        }

        override fun onBindViewHolder(holder: SeatsVH, position: Int) {
            val info = mRecords[position]
            // The non-null assertion throws if a record has no studentId.
            val imgFile = ExamDataManagerV2.getStudentPreviewPhotoFile(info.studentId!!)
            // Skipping both disk and memory cache makes each bind read the photo file afresh, so a
            // replaced photo shows at once. The placeholder is shown while the file loads.
            GlideApp.with(mContext)
                .load(imgFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.image_dyz)
                .into(holder.mImg)

            // Holders are recycled, so every branch sets the visibility of all status views
            // instead of relying on their previous state.
            when (info.checkInFlag) {
                "1" -> {    //已到
                    holder.apply {
                        mValidateView.invisible()
                        mIndicator.invisible()
                        when (info.indisciplineState) {
                            1 -> {
                                mIndisciplineIndicator.visible()
                                // With the indiscipline icon showing, the check-in indicator is
                                // moved 13dp from the right edge. The else branch resets the
                                // margin to 0, so a recycled holder does not keep the offset.
                                val lp = mIndicator.layoutParams as ViewGroup.MarginLayoutParams
                                lp.rightMargin = dpToPx(13f)
                                mIndicator.layoutParams = lp
                            }
                            else -> {
                                mIndisciplineIndicator.invisible()
                                val lp = mIndicator.layoutParams as ViewGroup.MarginLayoutParams
                                lp.rightMargin = 0
                                mIndicator.layoutParams = lp
                            }
                        }
                    }
                }
                "2" -> {    //已到，显示标记
                    holder.apply {
                        mValidateView.invisible()
                        mIndicator.visible()
                        when (info.indisciplineState) {
                            1 -> {
                                mIndisciplineIndicator.visible()
                                val lp = mIndicator.layoutParams as ViewGroup.MarginLayoutParams
                                lp.rightMargin = dpToPx(13f)
                                mIndicator.layoutParams = lp
                            }
                            else -> {
                                mIndisciplineIndicator.invisible()
                                val lp = mIndicator.layoutParams as ViewGroup.MarginLayoutParams
                                lp.rightMargin = 0
                                mIndicator.layoutParams = lp
                            }
                        }
                    }
                }
                else -> {   //未到
                    // Covers every flag other than "1" and "2", including null. The validation
                    // label is shown and the check-in indicator is hidden.
                    holder.apply {
                        mValidateView.visible()
                        mIndicator.invisible()
                        mIndisciplineIndicator.invisible()
                        when (info.indisciplineState) {
                            1 -> {
                                mIndisciplineIndicator.visible()
                            }
                            else -> {
                                mIndisciplineIndicator.invalidate()
                            }
                        }
                    }
                }
            }
            holder.apply {
                mName.text = info.studentName
                mStudentNo.text = info.studentId
                // The listener is re-attached on each bind, so it captures the record now at this
                // position rather than one from an earlier bind.
                itemView.onClick {
                    CheckInDetailDialog(
                        info.scheduleId!!,
                        this@SeatCheckingActivity
                    ).apply {
                        submitAction = {
                            Handler().postDelayed({
                                getRecords()
                            }, 1000)
                        }
                    }.show()
                }
            }
        }
    }

    // Inner so it can share the activity's scope. The six child views are looked up once per
    // holder and then reused on every bind.
    inner class SeatsVH(view: View) : RecyclerView.ViewHolder(view) {
        val mImg = view.findViewById<ImageView>(R.id.stu_face)
        val mStudentNo = view.findViewById<TextView>(R.id.tvExam)
        val mName = view.findViewById<TextView>(R.id.stu_name)
        val mValidateView = view.findViewById<TextView>(R.id.isValidated)
        val mIndicator = view.findViewById<ImageView>(R.id.indicate)
        val mIndisciplineIndicator = view.findViewById<ImageView>(R.id.indicateIndiscipline)
    }
}
