/*
 * Summary mutator that sets only schedulesParseDone and leaves studentDataComplete unchanged.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.datasource.Summary

object SetSchedulesParsed: (Summary)-> Unit {
      override fun invoke(summary: Summary) {
            summary.schedulesParseDone = true
      }
}
