package com.pingan.ai.invigilation.ui.demonstrate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.onClick
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The "try it" screen reached from the home menu and from the usage guide.
 */
class ExperienceFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var experienceAdapter: ExperienceCheckInAdapter

    private lateinit var viewModel: ExperienceViewModel

    override fun onAttach(context: Context) {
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
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ExperienceViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.rv_CheckIns).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = experienceAdapter
        }
        view.findViewById<View>(R.id.btn_Back).onClick { requireActivity().onBackPressed() }
    }
}
