/*
 * Reads the installed app's own package info through the Application's package manager and returns
 * its version code paired with its version name.
 */
package com.pingan.ai.invigilation.datasource.repository

import android.app.Application

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppUpgradeRepository @Inject constructor(
    private val application: Application
) {
    suspend fun getAppVersionInfo(): Pair<Int, String> {
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        return Pair(info.versionCode, info.versionName)
    }

}
