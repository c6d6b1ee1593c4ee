/*
 * Builds the navigation directions for the two actions that leave the data exception screen, to QR
 * code scan and to splash. Each one wraps only an action id and carries no arguments.
 */
package com.pingan.ai.invigilation.ui.dataexception

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class DataExceptionFragmentDirections private constructor() {
    companion object {
        fun actionDataExceptionFragmentToQRCodeScanFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_dataExceptionFragment_to_QRCodeScanFragment
            )

        fun actionDataExceptionFragmentToSplashFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_dataExceptionFragment_to_splashFragment
            )
    }
}
