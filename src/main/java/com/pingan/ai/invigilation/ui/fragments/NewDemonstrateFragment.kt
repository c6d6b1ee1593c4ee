/*
 * Shows one step of an eleven-image demonstration, chosen by the "step" argument that newInstance
 * stores in the fragment's arguments. onCreateView inflates the layout only once and keeps the
 * three button references. onActivityCreated then sets the step's image, moves the button
 * container for some steps, and wires the buttons: the first step shows only next, steps 2 to 10
 * show back and next, and step 11 shows only done. Clicks are passed to the host activity when it
 * implements NavigationNewDemonstrate, and the host must be a BaseActivity for the fullScreen cast
 * to succeed.
 */
package com.pingan.ai.invigilation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import com.pingan.mobilebase.ui.BaseActivity
import com.pingan.mobilebase.ui.BaseFragment
import com.pingan.mobilebase.utils.dpToPx

class NewDemonstrateFragment : BaseFragment() {

    companion object {
        /**
         * Step is 1-based and must be in 1..11, because setDemonstrateImage indexes imgRes with
         * step - 1.
         */
        fun newInstance(step: Int): NewDemonstrateFragment {
            return NewDemonstrateFragment().apply {
                arguments = Bundle().apply {
                    putInt("step",step)
                }
            }
        }
    }

    /**
     * Holds one image per step in order, so step 1 maps to index 0 and step 11 to index 10.
     */
    private val imgRes = intArrayOf(R.drawable.syzy_step1, R.drawable.syzy_step2, R.drawable.syzy_step3, R.drawable.syzy_step4, R.drawable.syzy_step5,
            R.drawable.syzy_step6, R.drawable.syzy_step7, R.drawable.syzy_step8, R.drawable.syzy_step9, R.drawable.syzy_step10, R.drawable.syzy_step11)

    private lateinit var mContentView: View

    private lateinit var btnNext: View
    private lateinit var btnBack: View
    private lateinit var btnDone: View

    private var mNav: NavigationNewDemonstrate? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the fragment's view is recreated, the same view and button references are returned
        // instead of inflating again.
        if (!::mContentView.isInitialized) {
            mContentView = inflater.inflate(R.layout.fragment_new_demonstrate, container,false)
            btnNext = mContentView.findViewById(R.id.btnNext)
            btnBack = mContentView.findViewById(R.id.btnBack)
            btnDone = mContentView.findViewById(R.id.btnDone)
        }
        return mContentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // If the host does not implement the navigator, mNav stays null and every button click
        // does nothing.
        if (activity is NavigationNewDemonstrate) {
            mNav = activity as NavigationNewDemonstrate
        }

        (activity as BaseActivity).fullScreen()

        // A missing "step" key reads as 0, which is outside imgRes's range, so the step must
        // always be supplied through newInstance.
        arguments?.let { args ->
            val step = args.getInt("step")

            setDemonstrateImage(step)

            adjustButtonConstraint(step)

            // The image and constraints are set before this point, so only button visibility and
            // listeners differ between steps.
            when (step) {

                1 -> {
                    btnBack.invisible()
                    btnBack.setOnClickListener(null)
                    btnDone.invisible()
                    btnDone.setOnClickListener(null)

                    btnNext.visible()
                    btnNext.onClick {
                        mNav?.next(step)
                    }
                }
                in 2..10 -> {

                    setNextBack(step)
                }
                11 -> {

                    btnBack.invisible()
                    btnBack.setOnClickListener(null)
                    btnNext.invisible()
                    btnNext.setOnClickListener(null)

                    btnDone.visible()
                    btnDone.onClick {
                        mNav?.done()
                    }
                }
            }

        }
    }

    /**
     * Back and next both pass the current step, so the navigator works out which neighbouring step
     * to show.
     */
    private fun setNextBack(currentStep: Int) {
        btnBack.visible()
        btnBack.onClick {
            mNav?.back(currentStep)
        }
        btnNext.visible()
        btnNext.onClick {
            mNav?.next(currentStep)
        }
        btnDone.invisible()
        btnDone.setOnClickListener(null)
    }

    private fun setDemonstrateImage(currentStep: Int) {
        // For example, step 3 reads imgRes[2], which is syzy_step3.
        requireView().findViewById<ImageView>(R.id.ivDemonstrate).setImageResource(imgRes[currentStep - 1])
    }

    // Steps 2 and 8 move the button container so it doesn't cover the demonstration image
    private fun adjustButtonConstraint(step: Int){
        // The clone copies the root's current constraints, which requires the inflated root to be
        // a ConstraintLayout for the cast to succeed.
        val cl = ConstraintSet()
        cl.clone(mContentView as ConstraintLayout)
        when (step) {
            2 -> {
                // Lifts the container 100 dp from the bottom, and the margin falls back to 0 when
                // the fragment has no activity.
                cl.connect(R.id.btnContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, activity?.dpToPx(100F)?:0)
            }
            8 -> {
                // The right anchor is cleared before pinning to the left, so the container moves
                // to the left edge rather than staying centred between both sides.
                cl.clear(R.id.btnContainer,ConstraintSet.RIGHT)

                cl.connect(R.id.btnContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                cl.connect(R.id.btnContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, activity?.dpToPx(100F)?:0)
            }
        }
        // Until this call the changes exist only in the ConstraintSet and the layout is unchanged.
        cl.applyTo(mContentView as ConstraintLayout)
    }

}
