/*
 * Provides four argument-free navigation actions from the facial identify screen: to
 * classroom-and-subject selection, check-in detail, manual check and splash. Each factory wraps a
 * generated action id in ActionOnlyNavDirections, so no arguments reach the destination, and the
 * private constructor leaves the companion functions as the only entry point.
 */
package com.pingan.ai.invigilation.ui.facialCheckIn

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class FacialIdentifyFragmentDirections private constructor() {
    companion object {
        fun actionFacialIdentifyFragmentToClassroomAndSubjectSelectFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_facialIdentifyFragment_to_classroomAndSubjectSelectFragment)
        fun actionFacialIdentifyFragmentToCheckInDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_facialIdentifyFragment_to_checkInDetailFragment)
        fun actionFacialIdentifyFragmentToManuallyCheckFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_facialIdentifyFragment_to_manuallyCheckFragment)
        fun actionFacialIdentifyFragmentToSplashFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_facialIdentifyFragment_to_splashFragment)
    }
}
