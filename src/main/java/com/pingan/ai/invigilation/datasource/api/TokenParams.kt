/*
 * Signs a request and supplies the headers to send with it. A caller constructs TokenParams, calls
 * generate, and then reads token, headers and jsonOrThrow. generate keeps the body and passes it
 * to generateToken. generateToken builds a newline-separated text from the method, the URI, the
 * sorted query, the sorted lowercase headers, the header-name list and body.toSha256(). It passes
 * that text to SignatureUtils.sha and then to enriptByHmac with secureKey.
 */
package com.pingan.ai.invigilation.datasource.api

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.enriptByHmac
import com.pingan.ai.invigilation.toSha256
import com.pingan.ai.invigilation.utils.SignatureUtils

import java.net.URLEncoder
import java.util.TreeMap

class TokenParams(val accessCode: String, val secureKey: String) {
    private var _json: JsonObject? = null
    /**
     * reqId and reqTime come from two separate clock reads, so they can differ by a millisecond.
     */
    val reqId: String = System.currentTimeMillis().toString()
    val reqTime: String = System.currentTimeMillis().toString()
    val appId: String = accessCode
    private var _token:String = ""
    /**
     * The header map is fixed at construction, so the signature always covers these three entries.
     */
    val headers: HashMap<String, String> =
        hashMapOf(("x-campus-req-id" to reqId), "x-campus-time" to reqTime, "x-campus-app-id" to appId)

    val token get() = _token

    val jsonOrThrow get() = _json!!
    /**
     * Call this before token or jsonOrThrow. A null body is signed as the hash of an empty
     * string.
     */
    fun generate(method:String,uri: String,param: String = "", json: JsonObject? = null): Unit {
        _json = json
        // token stays empty until this runs.
        _token = generateToken(method,uri,param,headers, if (_json == null) "" else  _json.toString())
    }

    internal fun generateToken(
        method:String,
        requestUrl: String,
        param:String,
        headers: Map<String, String>,
        body: String
    ): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append(method.toUpperCase())
            .append("\n").append(requestUrl)
            .append("\n")

        // An empty query still adds a blank line, so the canonical text keeps the same number of
        // lines.
        if (param.isEmpty()) {
            urlBuilder.append("\n")
        } else {
            val queryList : List<String> = param.split("&")
            val queryTreeMap: TreeMap<String, String> = TreeMap()
            queryList.forEach { i->
                i.split("=").let {
                        // Each pair is split on "=". A later duplicate key overwrites an earlier
                        // one, and a pair without "=" throws. Example: "b=2&a=1" is emitted as
                        // "a=1&b=2".
                        queryTreeMap[it[0]] = it[1]
                    }
                }

            val queryStringBuild : StringBuilder = StringBuilder()
            queryTreeMap.keys.forEach {
                if (queryStringBuild.isNotEmpty()) {
                    queryStringBuild.append("&")
                }
                queryStringBuild.append(URLEncoder.encode(it, "UTF-8"))
                    .append("=").append(URLEncoder.encode(queryTreeMap[it], "UTF-8"))
            }
            urlBuilder.append(queryStringBuild).append("\n")
            }
        val headerTreeMap: TreeMap<String, String> = TreeMap()

        headers.forEach {
            // Keys are lowercased before sorting, so "X-Campus-Time" signs as "x-campus-time".
            headerTreeMap[it.key.toLowerCase()] = it.value
            }

        val allHeaders = StringBuilder()
        headerTreeMap.forEach {
                urlBuilder.append(it.key).append(":").append(it.value).append("\n")
                if (allHeaders.isNotEmpty()) {
                    allHeaders.append(";")
                }
                allHeaders.append(it.key)
            }
        // The name list reads "x-campus-app-id;x-campus-req-id;x-campus-time".
        urlBuilder.append(allHeaders)
            .append("\n").append(body.toSha256())
        val tmp1 = SignatureUtils.sha(urlBuilder.toString(), "SHA-256")
        return tmp1.enriptByHmac(secureKey)
    }
}
