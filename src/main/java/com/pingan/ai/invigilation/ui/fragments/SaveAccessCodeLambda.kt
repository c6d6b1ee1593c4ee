/*
 * Stores the access code in preferences, then marks schedules as parsed.
 */
package com.pingan.ai.invigilation.ui.fragments

import com.pingan.ai.invigilation.datasource.Summary
import com.pingan.ai.invigilation.datasource.sharedprefs.AccessCodeSharedPrefs

/**
 * A null code throws at the !! before the flag is set, leaving schedulesParseDone unchanged.
 */
internal fun saveAccessCode(accessCode: String?): Summary.() -> Unit = {
    AccessCodeSharedPrefs().code = accessCode!!
    schedulesParseDone = true
}
