/*
 * Collects request parameters in a JsonObject, then emits them as a JSON request body or as a flat
 * string map, and can log them with chosen keys removed.
 */
package com.pingan.mobilebase.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.RequestBody

class RequestBodyBuilder {
    private var requestParamsJson = JsonObject()
    fun fromJsonObject(obj: JsonObject) {
        // Re-parsing copies obj, so later changes to either object don't reach the other.
        requestParamsJson = JsonParser().parse(obj.toString()).asJsonObject
    }
    /**
     * Inside the builder block, "key" to "value" adds a property instead of building a Pair.
     */
    infix fun String.to(s: String) {
        requestParamsJson.addProperty(this, s)
    }
    infix fun String.to(v: Int) {
        requestParamsJson.addProperty(this, v)
    }

    fun buildRequestBody(): RequestBody {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestParamsJson.toString())
    }

    fun buildMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        requestParamsJson.entrySet().forEach {
            // Numbers become text, e.g. 5 becomes "5"; a nested object throws here.
            map[it.key] = it.value.asString
        }
        return map
    }
    var logResponse = false
    /**
     * filter is a comma-separated key list, e.g. "pwd,token". Keys are removed from a copy, so the
     * parameters that get sent keep them.
     */
    fun log(filter: String="",prefix:String=""){
        if(filter.isNotEmpty()){
            val keyList = filter.split(",")
            val tic = JsonParser().parse(this.requestParamsJson.toString()).asJsonObject
            keyList.forEach {
                if(tic.has(it)){
                    tic.remove(it)
                }
            }
            LOG("request param ${prefix} $tic")
        }else{
            LOG("request param ${prefix} $requestParamsJson")
        }

    }

}
