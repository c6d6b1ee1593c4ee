/*
 * Turns a raw call outcome into a flag, message and data for a callback. handle runs parser, which
 * is defaultParser by default, and passes the CommonResponse fields on. A raw flag of true means
 * the call failed and rawInfo is the error text; otherwise rawInfo is the response body, read as
 * JSON with resultFlag, message and returnData.
 */
package com.pingan.mobilebase.net

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import org.json.JSONObject

class ResponseHandler(private val flag: Boolean, private val rawInfo: String) {
        /**
         * Can be replaced before handle is called, to read another response format.
         */
        var parser: (Boolean, String) -> CommonResponse = ::defaultParser;
        private fun defaultParser(flag: Boolean, rawInfo: String): CommonResponse {
            return if (!flag) {
                try {
                    defaultParserResponse(rawInfo).let { return CommonResponse(it.first, it.second, it.third) }

                } catch (e: Throwable) {
                    // Missing fields or non-JSON text end here as a failure, with the exception's
                    // message and data "{}".
                    return CommonResponse(flag = true, message = e.message ?: "", data = JSONObject().toString())
                }
            } else {
                return CommonResponse(flag = true, message = rawInfo, data = JSONObject().toString())
            }
        }

    private fun defaultParserResponse(rawInfo: String): Triple<Boolean, String, String> {
        val obj = JsonParser().parse(rawInfo).asJsonObject
        val data = obj.get("resultFlag").asString
        // The match is case-sensitive: only "N" marks failure, so "n" or "Y" count as success.
        val responseFlag = data.equals("N", ignoreCase = false)
        val responseMsg: String = if (obj.get("message").isJsonNull) {
            LOG("response data message field is null!")
            "NULL"
        } else {
            obj.get("message").asString
        }
        // An object or array is kept as JSON text; null or any other value becomes "{}".
        val responseData: String = (if (obj.get("returnData").isJsonNull) {
            JsonObject()
        } else {
            (if (obj.get("returnData").isJsonObject) {
               obj.get("returnData").asJsonObject
            } else {
                if (obj.get("returnData").isJsonArray) {
                    obj.get("returnData").asJsonArray
                } else {
                    JsonObject()
                }
            })
        }).toString()
        return Triple(responseFlag, responseMsg, responseData)
    }

    var logResponse: Boolean = false;

    @Throws(IOException::class)
    fun handle(handler: (Boolean, String, String) -> Unit) {
        if (logResponse) LOG("response: " + flag + "  " + rawInfo)
        parser.invoke(flag, rawInfo).also {
            handler.invoke(it.flag, it.message, it.data)
        }
    }

}
