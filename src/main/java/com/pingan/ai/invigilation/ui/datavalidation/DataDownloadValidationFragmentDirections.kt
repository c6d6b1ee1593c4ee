/*
 * Navigation helpers that wrap each of the three validation-result actions as argument-free
 * NavDirections, matching the raw action ids the validation fragment navigates by.
 */
package com.pingan.ai.invigilation.ui.datavalidation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pingan.ai.invigilation.R

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class DataDownloadValidationFragmentDirections private constructor() {
  companion object {
    fun actionDataDownloadValidationFragmentToDataExceptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataDownloadValidationFragment_to_dataExceptionFragment)

    fun actionDataDownloadValidationFragmentToDataCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataDownloadValidationFragment_to_dataCompleteFragment)

    fun actionDataDownloadValidationFragmentToDataInCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataDownloadValidationFragment_to_dataInCompleteFragment)
  }
}
