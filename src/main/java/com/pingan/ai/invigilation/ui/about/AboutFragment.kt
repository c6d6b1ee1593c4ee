/*
 * Runs the about screen: it shows the installed version and shows the download button only when
 * the view model reports an installable newer version. It also passes a finished download to the
 * system installer. Observers are attached in onActivityCreated before the version and upgrade
 * requests start, so each posted result reaches its view.
 */
package com.pingan.ai.invigilation.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.invisible
import com.pingan.mobilebase.extensions.onClick
import com.pingan.mobilebase.extensions.visible

import dagger.android.support.AndroidSupportInjection
import java.io.File

import javax.inject.Inject

class AboutFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var upgradeVM: UpgradeViewModel

    override fun onAttach(context: Context) {
        // Injection has to run here, before anything reads viewModelFactory, because
        // onActivityCreated builds the view model from it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_product_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the click handlers before upgradeVM is assigned works because each lambda reads
        // the field only when tapped, after this method has finished.
        initClicks()
        // The view model is scoped to this fragment, so the same instance keeps the version found
        // by the check until the button is tapped.
        upgradeVM = ViewModelProviders.of(this, viewModelFactory)[UpgradeViewModel::class.java]
        initViewModelVersionName()
        initViewModelHasUpgrade()
        // Both requests run as separate coroutines, so the version text and the button can update
        // in either order.
        upgradeVM.getCurrentAppVersionInfo()
        upgradeVM.checkingNewUpgrade()
    }

    private fun initClicks() {
        requireView().findViewById<LinearLayout>(R.id.btn_CheckingContainer).onClick {
            // The view model ignores this tap unless a check has already stored a usable version.
            upgradeVM.downloadUpgrade()
        }
        requireView().findViewById<LinearLayout>(R.id.btn_Back).onClick {
            requireActivity().onBackPressed()
        }
    }

    private fun initViewModelHasUpgrade() {
        upgradeVM.hasNewUpgrade.observe(viewLifecycleOwner, Observer {
            // A null value means no upgrade, so the check button is hidden; a newer version shows it.
            val checkingContainer =
                requireView().findViewById<LinearLayout>(R.id.btn_CheckingContainer)
            if (null == it) {
                //no upgrade
                checkingContainer.invisible()
            } else checkingContainer.visible()
        })
        // When ok is false, path holds the failure reason and nothing is shown to the user.
        upgradeVM.apkDownload.observe(viewLifecycleOwner, Observer { (ok, path) ->
            // hand the downloaded package to the system installer
            if (ok) startActivity(Intent(Intent.ACTION_VIEW).apply {
                // The authority is the package name plus ".fileprovider", so com.example.app gives
                // com.example.app.fileprovider. A content URI is used instead of a raw file path
                // so that another app can read the file.
                data = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", File(path))
                // Without this flag the installer receives the URI but has no permission to read
                // it.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            })
        })
    }

    private fun initViewModelVersionName() {
        upgradeVM.versionName.observe(viewLifecycleOwner, Observer {
            val product_version = requireView().findViewById<TextView>(R.id.tv_ProductVersion)
            // A posted "2.3.1" shows as "Version 2.3.1".
            product_version.text = "Version $it"
        })
    }


}
