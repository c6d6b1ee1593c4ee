/*
 * Holds the injected Application and has no other members or behaviour.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import android.app.Application

import javax.inject.Inject

class SharedPrefsManager @Inject constructor(val application: Application)
