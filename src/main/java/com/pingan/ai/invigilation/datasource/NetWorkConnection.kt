package com.pingan.ai.invigilation.datasource

import android.content.Context
import android.net.ConnectivityManager
import com.pingan.mobilebase.BaseApp

/** True when the device has no connected network. */
fun checkIfNetWorkNotConnection(): Boolean {
    val manager = BaseApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected != true
}
