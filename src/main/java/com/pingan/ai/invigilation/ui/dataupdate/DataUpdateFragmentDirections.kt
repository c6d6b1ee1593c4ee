/*
 * Provides NavDirections for the two argument-free actions out of the data update screen, wrapping
 * the same ids the fragment passes to navigate.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class DataUpdateFragmentDirections private constructor() {
    companion object {
        fun actionDataUpdateFragmentToSplashFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataUpdateFragment_to_splashFragment)

        fun actionDataUpdateFragmentToDataDownloadingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_dataUpdateFragment_to_dataDownloadingFragment)
    }
}
