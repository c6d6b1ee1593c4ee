/*
 * Builds argument-free NavDirections for the two actions that leave DataInCompleteFragment, one to
 * downloading and one to splash. The private constructor leaves the companion functions as the
 * only way to use this class.
 */
package com.pingan.ai.invigilation.ui.dataincomplete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class DataInCompleteFragmentDirections private constructor() {
    companion object {
        fun actionDataInCompleteFragmentToDataDownloadingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dataInCompleteFragment_to_dataDownloadingFragment)

        fun actionDataInCompleteFragmentToSplashFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dataInCompleteFragment_to_splashFragment)
    }
}
