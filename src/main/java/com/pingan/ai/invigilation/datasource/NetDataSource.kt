/*
 * Wraps the remote invigilation endpoints as blocking calls that each return a NetResult<String>.
 * Every request method builds its body, gets the service from getApiService(), and waits in
 * blockingSubscribe, which holds the calling thread until the stream ends. A response body is read
 * once, JSON-unescaped, parsed, and judged by its "code" field: 0 stores the unescaped text as the
 * result, and any other value stores the "msg" text as an error. A transport error stores the
 * throwable's message, or an empty string when it has none.
 */
package com.pingan.ai.invigilation.datasource

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.net.NetError
import com.pingan.mobilebase.net.NetResult
import okhttp3.ResponseBody
import org.unbescape.json.JsonEscape

@Suppress("FunctionName")
class NetDataSource {


    //提前调用方法创建公用的ApiService
    fun justInitialize() {
        // The returned service is discarded, so calling this early only runs whatever setup
        // getApiService() performs before the first real request.
        getApiService()
    }

    /**
     * Shared by getIndisciplineTemplate, getIndisciplineTemplateUpdate and syncIndisciplineRecord,
     * while the other request methods repeat the same steps inline. For example,
     * {"code":0,"data":[]} becomes the result text, while {"code":3,"msg":"expired"} becomes
     * NetError(0, "expired", ""), so the server code is dropped.
     */
    private fun commonResponseParse(response: ResponseBody, result: NetResult<String>) {
        // string() consumes the body, so it is read only here. Unescaping happens before parsing,
        // and the text later stored as the result is this unescaped form, not the raw body.
        val json = JsonEscape.unescapeJson(response.string())
        val parser = JsonParser()
        val root = parser.parse(json).asJsonObject
        // A body that is not a JSON object, or has no "code" field, throws here and reaches
        // neither branch.
        val code = root.get("code").asInt
        if (code == 0) {
            result.setResult(json)
        } else {
            val msg = root.get("msg").asString
            result.setError(NetError(0, msg, ""))
        }
    }

    /**
     * 获取 违纪模板
     */
    fun getIndisciplineTemplate(accessCode: String): NetResult<String> {
        // Filled only inside the callbacks. Because blockingSubscribe returns only after the
        // stream ends, whatever they set is in place when it is returned.
        val static = NetResult<String>()
        getApiService()
            .getIndisciplineTemplate(
                accessCode,
                jsonRequestBody("")
            )
            .blockingSubscribe({ body: ResponseBody ->
                commonResponseParse(body, static)
            }, { e: Throwable ->
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    fun getIndisciplineTemplateUpdate(accessCode: String, timestamp: String, id: String): NetResult<String> {
        val static = NetResult<String>()
        // timestamp is sent as a JSON string, while discipline_id is sent as a JSON number.
        val requestBody = JsonObject().apply {
            addProperty("timestamp", timestamp)
            // id must be a decimal integer string: "42" is sent as 42, while "4a" throws
            // NumberFormatException to the caller before any request is made.
            addProperty("discipline_id", id.toInt())
        }
        getApiService()
            .getIndisciplineTemplate(
                accessCode,
                jsonRequestBody(requestBody)
            )
            .blockingSubscribe({ body: ResponseBody ->
                commonResponseParse(body, static)
            }, { e: Throwable ->
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    /**
     * 同步违纪信息
     */
    fun syncIndisciplineRecord(
        reqId: String, appId: String, reqTime: String, token: String, jsonBody: String
    ): NetResult<String> {
        // Same flow as the template requests. The caller-supplied jsonBody text is passed to
        // jsonRequestBody as given, with the identity values going to the service as separate
        // arguments.
        val result = NetResult<String>()
        getApiService()
            .syncIndiscipline(reqId, appId, reqTime, token, jsonRequestBody(jsonBody))
            .blockingSubscribe({
                commonResponseParse(it, result)
            }, { e ->
                result.setError(NetError(0, e.message ?: "", ""))
            })

        return result
    }

    fun syncCheckInInfo(
        reqId: String, appId: String, reqTime: String, token: String, placeId: String, body: String
    ): NetResult<String> {
        val static = NetResult<String>()
        val signBody = jsonRequestBody(body)
        getApiService()
            .syncCheckInInfo(reqId, appId, reqTime, token, placeId, signBody)
            .blockingSubscribe({
                val json = JsonEscape.unescapeJson(it.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    static.setError(NetError(0, msg, ""))
                }
            }, { e ->
                log("request syncSignInInfo error ${e.message}")
                // Unlike the other methods, a transport failure here is also logged before it is
                // stored.
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    fun getOBSUploadSignature(
        reqId: String,
        appId: String,
        reqTime: String,
        token: String,
        place: String,
        examId: String,
        objKey: String
    ): NetResult<String> {
        // placeId, examId and objKey are passed straight to the service call, with no request body
        // built in this method.
        val static = NetResult<String>()
        getApiService()
            .getOBSUploadSignature(reqId, appId, reqTime, token, place, examId, objKey)
            .blockingSubscribe({
                val json = JsonEscape.unescapeJson(it.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    static.setError(NetError(0, msg, ""))
                }
            }, { e ->
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    /**
     * 获取当前考试场所所有考生的信息
     */
    fun getExamStudent(accessCode: String): NetResult<String> {
        log("accessCode:$accessCode")
        val static = NetResult<String>()
        getApiService()
            .getStudentInfo(accessCode, jsonRequestBody(""))
            .blockingSubscribe({
                val json = JsonEscape.unescapeJson(it.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    static.setError(NetError(0, msg, ""))
                }
            }, { e ->
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    /**
     * 拉取增量数据
     */
    fun getIncrementalUpdateInfo(accessCode: String, time: String): NetResult<String> {
        log("inc request ac:$accessCode,ts:$time")
        // Only the timestamp is sent, and time is passed through as a string without any
        // conversion.
        val postBody = JsonObject().apply {
            addProperty("timestamp", time)
        }
        val static = NetResult<String>()
        getApiService()
            .getIncrementalInfo(accessCode, jsonRequestBody(postBody))
            .blockingSubscribe({
                val json = JsonEscape.unescapeJson(it.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                // The whole parsed response is logged before its code is checked, so error
                // responses appear in the log as well.
                log("inc response $root")
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    static.setError(NetError(0, msg, ""))
                }
            }, { e ->
                static.setError(NetError(0, e.message ?: "", ""))
            })
        return static
    }

    suspend fun getObsSignature(
        accessCode: String, objectKey: String, method: String = "POST"
    ): NetResult<String> {
        val static = NetResult<String>()
        // method defaults to "POST". It is sent next to objectKey as the body fields object_key
        // and method.
        val requestBody = JsonObject().apply {
            addProperty("object_key", objectKey)
            addProperty("method", method)
        }
        getApiService()
            .getOBSSignature(accessCode, jsonRequestBody(requestBody))
            .blockingSubscribe({ e ->
                val json = JsonEscape.unescapeJson(e.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    static.setError(NetError(0, msg, ""))
                }
            }, { error ->
                static.setError(NetError(0, error.message ?: "", ""))
            })
        return static
    }

    suspend fun getFeatures(
        accessCode: String,
        objKey: String,
        algModel: String = "ACE_TEST",
        algVersion: String = "v2"
    ): NetResult<String> {
        // photo_id carries objKey. The algorithm id and version default to "ACE_TEST" and "v2"
        // unless the caller passes other values.
        val requestBody = JsonObject().apply {
            addProperty("photo_id", objKey)
            addProperty("alg_id", algModel)
            addProperty("alg_ver", algVersion)
        }
        val static = NetResult<String>()
        getApiService()
            .getFeatures(accessCode, jsonRequestBody(requestBody))
            .blockingSubscribe({ ret ->
                val json = JsonEscape.unescapeJson(ret.string())
                val parser = JsonParser()
                val root = parser.parse(json).asJsonObject
                val code = root.get("code").asInt
                if (code == 0) {
                    static.setResult(json)
                } else {
                    val msg = root.get("msg").asString
                    // Unlike the other methods, this error keeps the server's code. For example,
                    // {"code":7,"msg":"bad"} becomes NetError(7, "bad", "") instead of using 0.
                    val code = root.get("code").asInt
                    static.setError(NetError(code, msg, ""))
                }
            }, { error ->
                static.setError(NetError(0, error.message ?: "", ""))
            })
        return static
    }

}
