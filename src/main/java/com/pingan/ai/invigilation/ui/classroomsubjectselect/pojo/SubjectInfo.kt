/*
 * Holds one exam's time and subject as two immutable strings.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect.pojo

data class SubjectInfo(
        val exam_time : String,
        val exam_subject:String)
