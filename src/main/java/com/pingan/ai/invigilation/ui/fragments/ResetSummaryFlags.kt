/*
 * Clears a summary's schedules-parsed and student-data-complete flags; it is passed to modify when
 * the student download fails.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.datasource.Summary

object ResetSummaryFlags : (Summary) -> Unit {
    override fun invoke(summary: Summary) {
        summary.apply {
            schedulesParseDone = false
            studentDataComplete = false
        }
    }
}
