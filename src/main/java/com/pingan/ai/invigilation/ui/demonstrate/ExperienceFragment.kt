/*
 * Wires the experience screen. Injection happens in onAttach, and the view model is made in
 * onViewCreated from the injected factory; its person list then feeds the injected adapter while
 * the view exists. The register button opens the register screen. The recognize button first loads
 * the demo faces into the library, then opens the recognize screen if the fragment is still
 * attached. Each resume asks the view model to reload the persons.
 */
package com.pingan.ai.invigilation.ui.demonstrate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.ai.invigilation.datasource.ExamDataManager
import com.pingan.ai.invigilation.ui.DemoFaceRecognizeActivity
import com.pingan.ai.invigilation.ui.DemonstrateFaceRegisterActivity
import com.pingan.mobilebase.extensions.onClick
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The "try it" screen reached from the home menu and from the usage guide: it registers faces,
 * recognises them and lists who checked in.
 */
class ExperienceFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var experienceAdapter: ExperienceCheckInAdapter

    private lateinit var viewModel: ExperienceViewModel

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the fields are set before any later lifecycle
        // step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.experience_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment and
        // survives the view being recreated.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ExperienceViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.rv_CheckIns).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = experienceAdapter
        }
        // viewLifecycleOwner stops the updates when the view is destroyed, so the adapter is not
        // fed after that.
        viewModel.info.observe(viewLifecycleOwner, Observer { experienceAdapter.setInfoList(it) })
        view.findViewById<View>(R.id.btn_Back).onClick { requireActivity().onBackPressed() }
        view.findViewById<View>(R.id.btn_FaceRegister).onClick {
            startActivity(Intent(requireContext(), DemonstrateFaceRegisterActivity::class.java))
        }
        view.findViewById<View>(R.id.btn_StartRecognize).onClick {
            // The registered faces go into the face library before the recognize screen opens.
            GlobalScope.launch(Dispatchers.Main) {
                ExamDataManager.addAllDemoFaceToLibrary()
                // The coroutine can outlive the fragment; without the isAdded check,
                // requireContext would throw once the fragment is detached.
                if (isAdded) startActivity(Intent(requireContext(), DemoFaceRecognizeActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the registrations and check-ins made on the screens this one opens.
        viewModel.refreshPersonsInfo()
    }
}
