package com.pingan.ai.invigilation.datasource.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Exam server calls (base URL Configurations.hostUrl). The signed calls carry the TokenParams
 * headers; their paths are the ones the uploaders sign.
 */
interface ApiService {
    @POST("exam/v1/student_info")
    suspend fun getStudentInfo(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): ResponseBody

    @POST("signature/v1/obs")
    suspend fun getOBSSignature(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): ResponseBody

    @POST("feature/v1/features")
    suspend fun getFeatures(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): ResponseBody

    @GET("signature/v1/obs/{school_id}/{exam_id}/{object_key}/PUT")
    suspend fun getOBSUploadSignature(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Path("school_id") schoolId: String,
        @Path("exam_id") examId: String,
        @Path("object_key") objectKey: String
    ): ResponseBody

    @POST("statistic/v1/{place_id}/")
    suspend fun syncCheckInInfo(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Path("place_id") placeId: String,
        @Body body: RequestBody
    ): ResponseBody

    @POST("signed_confirm/v1/")
    suspend fun syncCheckInConfirm(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Body body: RequestBody
    ): ResponseBody
}
