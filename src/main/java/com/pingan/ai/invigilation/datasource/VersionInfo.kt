package com.pingan.ai.invigilation.datasource

import com.pingan.mobilebase.BaseApp

/** The upgrade server's version file: {"code": versionCode, "name": versionName, "url": apk url}. */
data class VersionInfo(val code: Int, val name: String, val url: String) {
    /** A newer versionCode than the installed one. */
    fun canUpdate(): Boolean {
        val app = BaseApp.appContext
        return code > app.packageManager.getPackageInfo(app.packageName, 0).versionCode
    }
}
