/*
 * Marks a Summary's schedules and student data as unfinished by setting both flags false.
 */
package com.pingan.ai.invigilation.ui

import com.pingan.ai.invigilation.datasource.Summary

/**
 * 清标记
 */
object ClearSummaryFlags : (Summary) -> Unit {
    override fun invoke(sm: Summary) {
        sm.schedulesParseDone = false
        sm.isStudentDataComplete = false
    }
}
