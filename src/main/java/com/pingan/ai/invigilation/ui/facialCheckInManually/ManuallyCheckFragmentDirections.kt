/*
 * Supplies the navigation action from the manual check fragment to the facial identify fragment as
 * argument-free NavDirections, reachable only through the companion.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class ManuallyCheckFragmentDirections private constructor() {
  companion object {
    public fun actionManuallyCheckFragmentToFacialIdentifyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manuallyCheckFragment_to_facialIdentifyFragment)
  }
}
