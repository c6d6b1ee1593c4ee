/*
 * Resets both completion flags on a Summary receiver to false.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.datasource.Summary

internal val clearSummaryFlags: Summary.() -> Unit = {
    schedulesParseDone = false
    studentDataComplete = false
}
