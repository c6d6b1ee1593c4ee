/*
 * Gathers the navigation actions that leave the splash destination, each a function that wraps one
 * generated action id in ActionOnlyNavDirections with an empty argument bundle. The private
 * constructor leaves the companion functions as the only entry point, and every call builds a new
 * NavDirections object, so no state is shared between calls.
 */
package com.pingan.ai.invigilation.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pingan.ai.invigilation.R

class SplashFragmentDirections private constructor() {
  companion object {
    /**
     * The action id resolves only while the splash destination is current in the navigation graph;
     * navigating with it from any other destination makes NavController throw.
     */
    fun actionSplashFragmentToQRCodeScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_QRCodeScanFragment)

    fun actionSplashFragmentToExamChooseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_examChooseFragment)

    fun actionSplashFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_aboutFragment)

    fun actionSplashFragmentToScenarioChooseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_scenarioChooseFragment)

    /**
     * Unlike the plain exam choice action above, this one targets a screen for choosing the exam
     * time.
     */
    fun actionSplashFragmentToExamChooseTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_examChooseTimeFragment)

    fun actionSplashFragmentToDataUploadViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataUploadViewFragment)

    fun actionSplashFragmentToUsageGuideFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_usageGuideFragment)

    fun actionSplashFragmentToExperienceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_experienceFragment)

    /**
     * These five actions lead to the data screens, one for each download state: incomplete,
     * downloading, complete, exception and update.
     */
    fun actionSplashFragmentToDataInCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataInCompleteFragment)

    fun actionSplashFragmentToDataDownloadingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataDownloadingFragment)

    fun actionSplashFragmentToDataCompleteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataCompleteFragment)

    fun actionSplashFragmentToDataExceptionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataExceptionFragment)

    fun actionSplashFragmentToDataUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dataUpdateFragment)

    fun actionSplashFragmentToClassroomAndSubjectSelectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_classroomAndSubjectSelectFragment)
  }
}
