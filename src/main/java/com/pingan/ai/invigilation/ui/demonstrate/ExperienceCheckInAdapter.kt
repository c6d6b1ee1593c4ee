/*
 * Lists demo persons in a RecyclerView, one text row each, with the name and a signed-in or
 * not-signed-in label. setInfoList replaces the whole list and redraws every row.
 */
package com.pingan.ai.invigilation.ui.demonstrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.pojo.DemoPersonInfo
import javax.inject.Inject

/**
 * The check-ins made on the experience screen: each registered person and whether they checked in.
 */
class ExperienceCheckInAdapter @Inject constructor() :
    RecyclerView.Adapter<ExperienceCheckInAdapter.Holder>() {

    private val checkIns = mutableListOf<DemoPersonInfo>()

    fun setInfoList(list: List<DemoPersonInfo>) {
        // The entries are copied, so later changes to the caller's list do not reach the adapter
        // until the next call; an empty list clears all rows.
        checkIns.clear()
        checkIns.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.experience_check_in_item, parent, false)
    )

    override fun getItemCount() = checkIns.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = checkIns[position]
        // Two spaces separate the name from the state.
        holder.text.text = "${info.name}  ${if (info.isValidated) "已签到" else "未签到"}"
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tvText)
    }
}
