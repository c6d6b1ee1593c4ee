/*
 * Stores the running Application in appContext during onCreate; reading it earlier throws.
 */
package com.pingan.mobilebase

import android.app.Application

abstract class BaseApp : Application(){
    companion object{
        lateinit var appContext: Application
            private set
    }
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
