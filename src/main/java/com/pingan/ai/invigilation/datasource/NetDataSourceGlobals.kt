package com.pingan.ai.invigilation.datasource

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.datasource.api.ApiService
import com.pingan.ai.invigilation.datasource.api.AppOkHttpClient
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.api.ObsApiService
import com.pingan.mobilebase.BaseApp
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The exam server as NetDataSource calls it: each call gives one response body and is awaited with
 * blockingSubscribe. Base URL Configurations.hostUrl; the paths the suspend ApiService shares are
 * the same, the schedule, incremental, rule and violation calls are this generation's own.
 */
interface NetApiService {
    @POST("exam/v1/schedules")
    fun getStudentInfo(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST("exam/v1/incremental")
    fun getIncrementalInfo(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST("examplace/v1/discipline_rules")
    fun getIndisciplineTemplate(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST("signature/v1/obs")
    fun getOBSSignature(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST("feature/v1/features")
    fun getFeatures(@Header("x-campus-access-code") accessCode: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST("examplace/v1/violatio")
    fun syncIndiscipline(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Body body: RequestBody
    ): Observable<ResponseBody>

    @POST("statistic/v1/{place_id}/")
    fun syncCheckInInfo(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Path("place_id") placeId: String,
        @Body body: RequestBody
    ): Observable<ResponseBody>

    @GET("signature/v1/obs/{school_id}/{exam_id}/{object_key}/PUT")
    fun getOBSUploadSignature(
        @Header("x-campus-req-id") reqId: String,
        @Header("x-campus-app-id") appId: String,
        @Header("x-campus-time") reqTime: String,
        @Header("x-campus-token") token: String,
        @Path("school_id") schoolId: String,
        @Path("exam_id") examId: String,
        @Path("object_key") objectKey: String
    ): Observable<ResponseBody>
}

/** The server settings (res/raw/exam_settings.properties). */
val configurations: Configurations by lazy { Configurations.load(BaseApp.appContext) }

/** The shared client; set when the ApiService is first built. */
@get:JvmName("okHttpOrNull")
var okHttp: OkHttpClient? = null
    private set

fun getOkHttp() = okHttp

private val retrofit: Retrofit by lazy {
    val client = AppOkHttpClient.create(BaseApp.appContext)
    okHttp = client
    Retrofit.Builder().client(client).baseUrl(configurations.hostUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

private val netApiService: NetApiService by lazy { retrofit.create(NetApiService::class.java) }

fun getApiService(): NetApiService = netApiService

/** The suspend ApiService and OBS service on the same client, for the check-in uploader. */
internal val netServiceManager: NetServiceManager by lazy {
    val obs = retrofit.newBuilder().baseUrl(configurations.obsServer).build()
    NetServiceManager(okHttp!!, retrofit.create(ApiService::class.java), obs.create(ObsApiService::class.java), configurations)
}

@get:JvmName("dataSourceInstance")
val dataSource = NetDataSource()

fun getDataSource() = dataSource

/** The server-side settings: the ones the settings file holds. */
fun getServerSideGlobalConfig(): Configurations = configurations

private val JSON_TYPE = MediaType.parse("application/json; charset=utf-8")

fun jsonRequestBody(json: String): RequestBody = RequestBody.create(JSON_TYPE, json)

fun jsonRequestBody(json: JsonObject): RequestBody = jsonRequestBody(json.toString())
