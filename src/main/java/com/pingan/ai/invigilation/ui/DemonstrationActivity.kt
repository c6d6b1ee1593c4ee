/*
 * Shows the demo session's seat grid with total, attended and absent counts, and offers buttons to
 * open face registration, clear demo sign-in or face-register data, or load all demo faces and
 * start recognition. onCreate sets up clicks, the grid and a single observer on the view model's
 * info list. Each emission of that list rewrites the three count labels and replaces the adapter's
 * contents. onResume and both clear buttons call refreshPersonsInfo, so coming back from another
 * screen or clearing data makes the observer redraw.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.glide.GlideApp
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import com.pingan.ai.invigilation.viewmodel.DemoDataInfoViewModel
import com.pingan.mobilebase.extensions.invisible

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 演示环节联调页面
 */
class DemonstrationActivity : AppBaseActivity() {

    /**
     * Created on first use, which is in initViewModel during onCreate, so onResume and the click
     * handlers reuse that same instance.
     */
    private val demoPersonInfo by lazy { getViewModel(DemoDataInfoViewModel::class.java) }
    /**
     * Built with the activity, so the observer and the RecyclerView share one adapter.
     */
    private val mAdapter = SeatsAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demonstration)
        fullScreenRemainBottomNav(findViewById<RelativeLayout>(R.id.topNav))
        initClickEvent()
        initRecycleView()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        demoPersonInfo.refreshPersonsInfo()
    }


    override fun onPause() {
        super.onPause()
    }

    private fun initViewModel() {
        liveDataObserve(demoPersonInfo.info) {
            updateTopInformationBar(it)
            mAdapter.setInfoList(it)
        }
    }

    private fun updateTopInformationBar(infoList: List<DemoPersonInfo>) {
        // Validated entries count as attended and absent is total minus attended, e.g. 30 entries
        // with 24 validated shows 30, 24 and 6.
        var attendCount = 0
        infoList.forEach {
            if (it.isValidated) attendCount++
        }
        findViewById<TextView>(R.id.tvTotal).text = infoList.size.toString()
        findViewById<TextView>(R.id.tvAttend).text = attendCount.toString()
        findViewById<TextView>(R.id.tvAbsent).text = (infoList.size - attendCount).toString()
    }


    private fun initRecycleView() {
        findViewById<RecyclerView>(R.id.seatTable).apply {
            // Six seats per row, so 14 people fill two full rows and put 2 in a third.
            layoutManager = GridLayoutManager(mContext, 6)
            adapter = mAdapter
        }
    }

    private fun initClickEvent() {
        findViewById<LinearLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.btnFaceRegister).setOnClickListener {
            goActivity(DemonstrateFaceRegisterActivity::class.java)
        }
        findViewById<TextView>(R.id.btnClearAttendRecord).setOnClickListener {
            // The refresh right after clearing updates the grid and counts at once instead of
            // waiting for onResume.
            ExamDataManager.clearDemoFaceSignInData()
            demoPersonInfo.refreshPersonsInfo()
        }
        findViewById<TextView>(R.id.btnClearDemoFaceLibrary).setOnClickListener {
            ExamDataManager.clearDemoFaceRegisterData()
            demoPersonInfo.refreshPersonsInfo()
        }
        findViewById<TextView>(R.id.btnStartRecognize).setOnClickListener {
            // Runs on the main thread so the loader calls can touch the UI directly, and the steps
            // run in order: the loader is dismissed and recognition opens only after
            // addAllDemoFaceToLibrary returns.
            GlobalScope.launch(Dispatchers.Main){
                showLoading()
                ExamDataManager.addAllDemoFaceToLibrary()
                dismissLoading()
                goActivity(DemoFaceRecognizeActivity::class.java)
            }

        }
    }

    // 姓名 使用rv数据载入
    // 头像 使用glide 载入
    private inner class SeatsVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so binding does not search the item layout again.
         */
        val mImg = view.findViewById<ImageView>(R.id.ivPerson)
        val mName = view.findViewById<TextView>(R.id.name)
        val mValidateView = view.findViewById<TextView>(R.id.isValidated)
        val mIndicator = view.findViewById<ImageView>(R.id.indicate)
        val mIndiscipline = view.findViewById<ImageView>(R.id.indicateIndiscipline)
    }

    // 数据更新步骤 clear -> addAll -> notifyDataSetChanged()
    private inner class SeatsAdapter : RecyclerView.Adapter<SeatsVH>() {
        /**
         * The adapter's own list; setInfoList copies the elements in, so later changes to the
         * caller's list reach the grid only through another setInfoList.
         */
        val mPersonsInfo = mutableListOf<DemoPersonInfo>()
        fun setInfoList(list: List<DemoPersonInfo>) {
            mPersonsInfo.clear()
            mPersonsInfo.addAll(list)
            // A full redraw, since the list is replaced wholesale with no diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatsVH {
            return SeatsVH(LayoutInflater.from(parent.context).inflate(R.layout.item_seat, parent, false))
        }

        override fun getItemCount(): Int {
            return mPersonsInfo.size
        }

        override fun onBindViewHolder(holder: SeatsVH, position: Int) {
            val info = mPersonsInfo[position]
            // Loads the photo from a local file path, and the placeholder image shows until it
            // loads.
            GlideApp.with(mContext)
                    .load(File(info.imagePath))
                    .placeholder(R.drawable.image_dyz)
                    .into(holder.mImg)

            holder.mName.text = info.name
            // Both indicators are hidden on every bind, so a recycled holder never keeps one
            // visible from earlier use.
            holder.mIndicator.invisible()
            holder.mIndiscipline.invisible()
            // The label shows only for people not yet validated; both branches set visibility
            // because holders are recycled.
            if (info.isValidated) {
                holder.mValidateView.visibility = View.INVISIBLE
            } else {
                holder.mValidateView.visibility = View.VISIBLE
            }
        }
    }

}
