/*
 * Shows an 11-page walkthrough in a ViewPager. Each page is a NewDemonstrateFragment built with a
 * 1-based step number. The fragments call back through NavigationNewDemonstrate: next and back
 * move one page with smooth scrolling, and done closes the activity. Page index is step minus one,
 * so from step 3 (page 2) next goes to page 3 and back to page 1.
 */
package com.pingan.ai.invigilation.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.ui.fragments.NavigationNewDemonstrate
import com.pingan.ai.invigilation.ui.fragments.NewDemonstrateFragment

import kotlinx.android.synthetic.main.activity_new_demonstrate.*

class NewDemonstrateActivity : AppBaseActivity(), NavigationNewDemonstrate {

    override fun done() {
        finish()
    }

    override fun next(currentStep: Int) {
        // from 1 to max index
        val index = currentStep - 1
        vp.setCurrentItem(index + 1, true)
    }

    override fun back(currentStep: Int) {
        // from 1 to max index
        val index = currentStep - 1
        vp.setCurrentItem(index - 1, true)
    }

    override fun onCreate(mSavedInstanceState: Bundle?) {
        super.onCreate(mSavedInstanceState)

        setContentView(R.layout.activity_new_demonstrate)
        val myPageAdapter = MyPageAdapter(supportFragmentManager)
        vp.adapter = myPageAdapter
    }

    class MyPageAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        override fun getCount(): Int {
            return 11
        }

        override fun getItem(int: Int): Fragment {
            // Converts the 0-based position to the 1-based step that next and back expect, so
            // position 0 builds step 1.
            return NewDemonstrateFragment.newInstance(int + 1)
        }
    }
}
