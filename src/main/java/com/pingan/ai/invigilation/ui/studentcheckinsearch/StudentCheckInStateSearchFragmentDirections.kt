/*
 * Supplies the argument-free navigation action from the student search screen to the check-in
 * detail screen as NavDirections.
 */
package com.pingan.ai.invigilation.ui.studentcheckinsearch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class StudentCheckInStateSearchFragmentDirections private constructor() {
  companion object {
    fun actionStudentCheckInStateSearchFragmentToCheckInDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_studentCheckInStateSearchFragment_to_checkInDetailFragment)
  }
}
