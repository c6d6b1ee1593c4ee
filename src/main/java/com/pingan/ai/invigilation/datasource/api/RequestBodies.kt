package com.pingan.ai.invigilation.datasource.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.unbescape.json.JsonEscape

private val JSON = MediaType.parse("application/json; charset=utf-8")

/** The JSON text of this object as a request body, byte for byte what TokenParams signed. */
fun JsonObject.toRequestBody(): RequestBody = RequestBody.create(JSON, toString())

fun ApiService.genRequestBody(block: JsonObject.() -> Unit): RequestBody = JsonObject().apply(block).toRequestBody()

@JvmName("genRequestBodyFor")
fun genRequestBody(service: ApiService, block: JsonObject.() -> Unit): RequestBody = service.genRequestBody(block)

fun getEmptyRequestBody(service: ApiService): RequestBody = JsonObject().toRequestBody()

/**
 * Reads the body once and unescapes it. The second value is null when "code" is 0, else the
 * server's "msg" (or the code).
 */
fun ResponseBody.getUnescapeWithErr(): Pair<String, String?> {
    val text = JsonEscape.unescapeJson(use { it.string() })
    val json = JsonParser().parse(text).asJsonObject
    val code = json["code"]?.asInt ?: -1
    if (code == 0) return text to null
    return text to (json["msg"]?.takeIf { it.isJsonPrimitive }?.asString ?: "code $code")
}

@JvmName("getUnescapeWithErrOf")
fun getUnescapeWithErr(body: ResponseBody): Pair<String, String?> = body.getUnescapeWithErr()
