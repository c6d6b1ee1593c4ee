/*
 * Reads the running app's version code and name from the package manager, using
 * BaseApp.appContext, and returns them with its package name.
 */
package com.pingan.mobilebase.utils

import com.pingan.mobilebase.BaseApp

class AppBaseInfoQuery {
    companion object {
        fun queryBaseInfo(): AppBaseInfo {
            val app = BaseApp.appContext
            val packageInfo  = app.run {
                val pi = packageManager.getPackageInfo(packageName,0)
                pi.versionCode to pi.versionName
            }
            return AppBaseInfo(packageInfo.first,packageInfo.second,app.packageName)
        }
    }
}
