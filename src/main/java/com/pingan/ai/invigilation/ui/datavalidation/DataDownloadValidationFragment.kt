/*
 * Fragment that shows the exam and school names while the downloaded data is validated, then
 * navigates to the complete, exception or incomplete screen depending on the result. It gets both
 * view models from an injected factory in onActivityCreated and observes their LiveData with the
 * view lifecycle. It starts validation only when no result is held yet, so a recreated fragment
 * reuses the stored outcome.
 */
package com.pingan.ai.invigilation.ui.datavalidation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.viewmodel.ExamSummaryViewModel
import com.pingan.mobilebase.extensions.invisible

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/*
   Progress screen that runs the data validation and navigates by its result.
 */
class DataDownloadValidationFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach, and must be filled before onActivityCreated
     * builds the view models.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var validateViewModel: DataDownloadValidationViewModel
    private lateinit var summaryViewModel: ExamSummaryViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory field is set before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.data_download_validation_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to this fragment, so they outlive configuration changes of
        // it but not its removal.
        validateViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                DataDownloadValidationViewModel::class.java
            )
        summaryViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(
                ExamSummaryViewModel::class.java
            )

        summaryViewModel.summaryInfo.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.tv_examName).text = it.examName
            // An empty school name calls invisible() on the field instead of setting its text.
            if (it.schoolName.isEmpty())
                requireView().findViewById<TextView>(R.id.tv_schoolName)
                    .invisible()
            else requireView().findViewById<TextView>(R.id.tv_schoolName).text = it.schoolName
        })


        // validate() posts results from a background thread. Each subtype maps to one navigation
        // action, and the sealed type allows no other case.
        validateViewModel.validation.observe(viewLifecycleOwner, Observer {
            when (it) {
                is DataValidateComplete -> {
                    findNavController().navigate(R.id.action_dataDownloadValidationFragment_to_dataCompleteFragment)
                }
                is DataValidateErr -> {
                    findNavController().navigate(R.id.action_dataDownloadValidationFragment_to_dataExceptionFragment)
                }
                is DataValidateInComplete -> {
                    findNavController().navigate(R.id.action_dataDownloadValidationFragment_to_dataInCompleteFragment)
                }
            }
        })

        /*
             start the validation only if no result is known yet
         */
        validateViewModel.validation.value ?: validateViewModel.validate()
        // Summary loading is requested on every activity creation, unlike validation.
        summaryViewModel.getSummaryInfo()
    }

}
