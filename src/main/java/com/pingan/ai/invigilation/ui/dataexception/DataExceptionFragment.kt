/*
 * Shows the exam and school names from the exam summary view model, and offers two buttons: one
 * goes to the QR code scan screen, the other back to the splash screen. Dagger fills the factory
 * in onAttach. onActivityCreated then builds the view model, observes the summary, wires both
 * buttons and finally asks for the summary. The fragment view is shared state that every step
 * reads through view!!.
 */
package com.pingan.ai.invigilation.ui.dataexception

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
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DataExceptionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var summaryViewModel: ExamSummaryViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before
        // onActivityCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.data_exception_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment and built by the injected factory, so it needs
        // the injection from onAttach.
        summaryViewModel = ViewModelProviders.of(this, viewModelFactory).get(ExamSummaryViewModel::class.java)
        // The observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed;
        // showTitles would otherwise dereference a null view.
        summaryViewModel.summaryInfo.observe(viewLifecycleOwner, Observer<ExamSummary> {
            val examName = it.examName
            val schoolName = it.schoolName
            showTitles(examName, schoolName)
        })
        // view is non-null here because onCreateView has already returned the inflated layout.
        view!!.findViewById<TextView>(R.id.btn_action).onClick {
            findNavController().navigate(R.id.action_dataExceptionFragment_to_QRCodeScanFragment)
        }
        view!!.findViewById<LinearLayout>(R.id.btn_back).onClick {
            findNavController().navigate(R.id.action_dataExceptionFragment_to_splashFragment)
        }

        // This is requested only after the observer is attached, so the loaded summary reaches
        // showTitles.
        summaryViewModel.getSummaryInfo()
    }

    /**
     * Both texts are set before their views are made visible, so neither view appears with stale
     * text.
     */
    private fun showTitles(exam: String, school: String) {
        view!!.findViewById<TextView>(R.id.tv_examName).text = exam
        view!!.findViewById<TextView>(R.id.tv_schoolName).text = school
        view!!.findViewById<TextView>(R.id.tv_examName).visible()
        view!!.findViewById<TextView>(R.id.tv_schoolName).visible()
    }
}
