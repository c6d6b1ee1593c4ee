/*
 * Supplies one argument-free NavDirections for the action from face recognize to the seets
 * checking destination; only the companion factory is reachable.
 */
package com.pingan.ai.invigilation.ui.facerecog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class FaceRecognizeFragmentDirections private constructor() {
    companion object {
        fun actionFaceRecognizeFragmentToSeetsCheckingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_faceRecognizeFragment_to_seetsCheckingFragment)
    }
}
