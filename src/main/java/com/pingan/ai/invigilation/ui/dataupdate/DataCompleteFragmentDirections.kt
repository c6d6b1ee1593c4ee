/*
 * Provides navigation actions from the data-complete screen. Each factory wraps one fixed action
 * id in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.pingan.ai.invigilation.ui.dataupdate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

/**
 * The private constructor means only the companion factories are usable.
 */
class DataCompleteFragmentDirections private constructor() {
  companion object {
    fun actionDataCompleteFragmentToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataCompleteFragment_to_splashFragment)

    fun actionDataCompleteFragmentToDataUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataCompleteFragment_to_dataUpdateFragment)
  }
}
