/*
 * Builds the argument-free navigation action from this selection screen to the facial
 * identification destination.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

/**
 * The private constructor leaves only the companion factory usable.
 */
class ClassroomAndSubjectSelectFragmentDirections private constructor() {
  companion object {
    fun actionClassroomAndSubjectSelectFragmentToFacialIdentifyFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_classroomAndSubjectSelectFragment_to_facialIdentifyFragment)
  }
}
