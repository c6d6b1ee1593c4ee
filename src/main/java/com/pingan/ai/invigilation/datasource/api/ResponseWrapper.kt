package com.pingan.ai.invigilation.datasource.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import okhttp3.ResponseBody

/**
 * @ClassName：ResponseWrapper
 * @PackageName：com.pingan.ai.invigilation.datasource.api
 * 解析通知对外包装。
 */
class ResponseWrapper(private val responseBody: ResponseBody) {
    val string: String
    var err: String?
        private set

    // the body can only be read once, so both parts come from a single call
    init {
        val unescapeWithErr = responseBody.getUnescapeWithErr()
        string = unescapeWithErr.first
        err = unescapeWithErr.second
    }

    /**
     * This must stay below the init block: initializers run in order, and string is unset before
     * it. Throws if the body is not a JSON object.
     */
    val json: JsonObject = JsonParser().parse(string).asJsonObject

    /**
     * Throws if the response has no "code" field.
     */
    val code: Int
        get() = json["code"].asInt

    fun <T> fromJson(clazz: Class<T>) = fromJson(json, clazz)

    fun <T> fromJson(json: JsonElement, clazz: Class<T>) = Gson().fromJson(json, clazz)
}
