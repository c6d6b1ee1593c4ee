package com.pingan.ai.invigilation.datasource.api

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * @ClassName：NetServiceManager
 * @PackageName：com.pingan.ai.invigilation.datasource.api
 * 网络配置类，通过构造函数传入具体bean。不自己构造，
 */
class NetServiceManager @Inject constructor(
    val okHttpClient: OkHttpClient,
    val apiService: ApiService,
    val obsApiService: ObsApiService,
    val configurations: Configurations,
) {

}
