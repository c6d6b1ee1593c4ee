/*
 * Pairs a subject's time and name with mutable warn and select flags, both false by default.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo

data class WarnSelectionSubjectInfo(
        val time: String,
        val name: String,
        var showWarn: Boolean = false,
        var select: Boolean = false
)
