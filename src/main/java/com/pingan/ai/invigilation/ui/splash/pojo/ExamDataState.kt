/*
 * Declares an empty sealed base for exam data states, with no subclasses defined.
 */
package com.pingan.ai.invigilation.ui.splash.pojo

sealed class ExamDataState {
}
