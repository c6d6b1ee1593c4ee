/*
 * Shows the guide pictures in a ViewPager2, and each page gets the whole picture array plus its
 * own index as arguments. navMain pops back to the previous destination, and navTry goes to the
 * experience destination.
 */
package com.pingan.ai.invigilation.ui.demonstrate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pingan.ai.invigilation.R

/**
 * The usage guide: one [UsagePageFragment] page per picture; its pages leave through [navMain]
 * and [navTry].
 */
class UsageGuideFragment : Fragment() {

    /**
     * Eleven pictures in step order; the array size sets the page count.
     */
    private val imgRes = intArrayOf(
        R.drawable.syzy_step1, R.drawable.syzy_step2, R.drawable.syzy_step3, R.drawable.syzy_step4,
        R.drawable.syzy_step5, R.drawable.syzy_step6, R.drawable.syzy_step7, R.drawable.syzy_step8,
        R.drawable.syzy_step9, R.drawable.syzy_step10, R.drawable.syzy_step11
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.usage_guide_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
        // lifecycle.
        view.findViewById<ViewPager2>(R.id.vp_Usage).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = imgRes.size

            override fun createFragment(position: Int) = UsagePageFragment().apply {
                // Positions run from 0 to 10, matching the indexes of imgRes.
                arguments = bundleOf("imgRes" to imgRes, "page" to position)
            }
        }
    }

    fun navMain() {
        // popBackStack leaves the guide for the destination beneath it.
        findNavController().popBackStack()
    }

    fun navTry() {
        findNavController().navigate(R.id.experienceFragment)
    }
}
