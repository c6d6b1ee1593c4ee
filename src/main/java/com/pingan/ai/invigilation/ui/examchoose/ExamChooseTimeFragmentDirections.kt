/*
 * Gives ExamChooseTimeFragment one argument-free NavDirections whose action id leads to the face
 * recognize destination; the class itself cannot be instantiated.
 */
package com.pingan.ai.invigilation.ui.examchoose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

class ExamChooseTimeFragmentDirections private constructor() {
    companion object {
        fun actionExamChooseTimeFragmentToFaceRecognizeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_examChooseTimeFragment_to_faceRecognizeFragment)
    }
}
