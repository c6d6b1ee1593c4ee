/*
 * Summary mutator that clears both the parse flag and the student-data flag, marking the data
 * incomplete.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.datasource.Summary

object ResetScheduleFlags: (Summary)-> Unit {
      override fun invoke(summary: Summary) {
            summary.schedulesParseDone = false
            summary.studentDataComplete = false
      }
}
