/*
 * Wraps the single navigation action from the scan screen to the downloading screen as
 * argument-free NavDirections.
 */
package com.pingan.ai.invigilation.ui.datadownload

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class QRCodeScanFragmentDirections private constructor() {
  companion object {
    fun actionQRCodeScanFragmentToDataDownloadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_QRCodeScanFragment_to_dataDownloadingFragment)
  }
}
