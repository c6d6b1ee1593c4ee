/*
 * Declares a single Retrofit call that downloads an object's raw body from a bucket.
 */
package com.pingan.ai.invigilation.datasource.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * @ClassName：ObsApiService
 * @PackageName：com.pingan.ai.invigilation.datasource.api
 */
interface ObsApiService {
    /**
     * The caller computes the Date and Authorization headers; bucket and key fill the two path
     * segments.
     */
    @GET("/{obs_bucket}/{key}")
    fun downloadPic(
        @Header("Date") date:String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") authorization: String,
        @Path("obs_bucket") bucket: String,
        @Path("key") key: String
    ): Call<ResponseBody>
}
