/*
 * Builds navigation directions from the data-downloading screen to five destinations; each factory
 * wraps one action id in ActionOnlyNavDirections, so no arguments travel with the navigation.
 */
package com.pingan.ai.invigilation.ui.datadownload

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * factories.
 */
class DataDownloadingFragmentDirections private constructor() {
  companion object {
    fun actionDataDownloadingFragmentToDataCompleteFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataDownloadingFragment_to_dataCompleteFragment)

    fun actionDataDownloadingFragmentToDataInCompleteFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataDownloadingFragment_to_dataInCompleteFragment)

    fun actionDataDownloadingFragmentToSplashFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataDownloadingFragment_to_splashFragment)

    /**
     * Same pattern as the other factories, split over two lines only because the action id is
     * long.
     */
    fun actionDataDownloadingFragmentToDataDownloadValidationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataDownloadingFragment_to_dataDownloadValidationFragment)

    fun actionDataDownloadingFragmentToQRCodeScanFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataDownloadingFragment_to_QRCodeScanFragment)
  }
}
