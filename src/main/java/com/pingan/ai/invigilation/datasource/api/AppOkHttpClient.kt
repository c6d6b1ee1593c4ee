package com.pingan.ai.invigilation.datasource.api

import android.app.Application
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object AppOkHttpClient {
    fun create(application: Application): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
