/*
 * Wraps the exam-choose-to-face-recognize action id in ActionOnlyNavDirections, so callers get a
 * NavDirections that carries no arguments.
 */
package com.pingan.ai.invigilation.ui.examchoose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class ExamChooseFragmentDirections private constructor() {
    companion object {
        fun actionExamChooseFragmentToFaceRecognizeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_examChooseFragment_to_faceRecognizeFragment)
    }
}
