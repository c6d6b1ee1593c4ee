/*
 * Inflates the more-menu layout and maps five rows to optional handlers that the owner sets, while
 * the diagnose row is hidden. A handler left null makes its row do nothing when tapped.
 */
package com.pingan.ai.invigilation.ui.splash

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pingan.ai.invigilation.R
import com.pingan.mobilebase.extensions.gone
import razerdp.basepopup.BasePopupWindow

/**
 * The home screen's "more" menu: download, upload, try, scenario and about entries, each handed to
 * the handler the fragment sets.
 */
class MainMoreMenuPopup(
    context: Context, w: Int, h: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SplashViewModel
) : BasePopupWindow(context, w, h) {
    /**
     * Each handler is read at click time, so a handler set after the popup was built still takes
     * effect.
     */
    var navToUploadHandler: (() -> Unit)? = null
    var clickTryHandler: (() -> Unit)? = null
    var clickAboutHandler: (() -> Unit)? = null
    var clickScenarioHandler: (() -> Unit)? = null
    var navToDownloadHandler: (() -> Unit)? = null

    /**
     * Called by the popup base to get its view, and the listeners are attached once here.
     */
    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.popup_main)
        contentView.findViewById<View>(R.id.btnDownloadContainer).setOnClickListener { navToDownloadHandler?.invoke() }
        contentView.findViewById<View>(R.id.btnUploadContainer).setOnClickListener { navToUploadHandler?.invoke() }
        contentView.findViewById<View>(R.id.btnTry).setOnClickListener { clickTryHandler?.invoke() }
        contentView.findViewById<View>(R.id.btnScenarioSelect).setOnClickListener { clickScenarioHandler?.invoke() }
        contentView.findViewById<View>(R.id.btnAboutProduct).setOnClickListener { clickAboutHandler?.invoke() }
        // The diagnose row is hidden and given no listener.
        contentView.findViewById<View>(R.id.btnSysDiagnose).gone()
        return contentView
    }
}
