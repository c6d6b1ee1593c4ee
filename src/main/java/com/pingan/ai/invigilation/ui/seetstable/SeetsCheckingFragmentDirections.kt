/*
 * Offers one argument-free navigation action to the check-in review screen; the private
 * constructor leaves the companion function as the only entry point.
 */
package com.pingan.ai.invigilation.ui.seetstable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class SeetsCheckingFragmentDirections private constructor() {
  companion object {
    fun actionSeetsCheckingFragmentToCheckinReviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_seetsCheckingFragment_to_checkinReviewFragment)
  }
}
