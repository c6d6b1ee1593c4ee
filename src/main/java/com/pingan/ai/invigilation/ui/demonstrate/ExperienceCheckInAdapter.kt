package com.pingan.ai.invigilation.ui.demonstrate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import javax.inject.Inject

/**
 * The check-ins made on the experience screen, newest last.
 */
class ExperienceCheckInAdapter @Inject constructor() :
    RecyclerView.Adapter<ExperienceCheckInAdapter.Holder>() {

    private val checkIns = listOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.experience_check_in_item, parent, false)
    )

    override fun getItemCount() = checkIns.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = checkIns[position]
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tvText)
    }
}
