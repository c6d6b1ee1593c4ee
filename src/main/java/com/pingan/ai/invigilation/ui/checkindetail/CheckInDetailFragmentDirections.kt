/*
 * Supplies the navigation actions that leave the check-in detail screen: one goes to facial
 * identification and one to the student check-in state search. Each wraps a fixed action id and
 * carries no arguments.
 */
package com.pingan.ai.invigilation.ui.checkindetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class CheckInDetailFragmentDirections private constructor() {
    companion object {
        fun actionCheckInDetailFragmentToFacialIdentifyFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_checkInDetailFragment_to_facialIdentifyFragment)
        }
        fun actionCheckInDetailFragmentToStudentCheckInStateSearchFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_checkInDetailFragment_to_studentCheckInStateSearchFragment)
        }
    }
}
