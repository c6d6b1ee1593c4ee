package com.pingan.ai.invigilation.ui.fragments

/**
 * Callbacks for moving back or forward between steps, or finishing.
 */
interface NavigationNewDemonstrate {
    fun back(currentStep: Int)
    fun next(currentStep: Int)
    fun done()
}
