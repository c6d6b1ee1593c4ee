/*
 * Runs a request synchronously. Each helper fills a RequestBodyBuilder through the block, hands
 * its parameters to the given function and waits on the returned Observable with
 * blockingSubscribe, so the calling thread blocks until it ends. apiGet and apiPost wrap the
 * outcome in a ResponseHandler, while apiGetStream returns the error message paired with the body
 * stream.
 */
package com.pingan.mobilebase.net

import android.util.Log
import io.reactivex.Observable
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

fun apiGet(func: (Map<String, String>) -> Observable<ResponseBody>,
           block: RequestBodyBuilder.() -> Unit): ResponseHandler {
    val request = RequestBodyBuilder()
    request.block()
    // flag starts true and is cleared only when a body arrives, so true means failure; on error,
    // info holds the throwable's message.
    var flag = true
    var info = ""
    func.invoke(request.buildMap())
            .blockingSubscribe({ body ->
                flag = false
                info = body.string()
            }) { throwable ->
                LOG(throwable.toString())
                info = throwable.message ?: ""
            }
    return ResponseHandler(flag, info).apply {
        logResponse = request.logResponse
    }
}
/**
 * On success the pair holds an empty message and the byte stream; on error it holds the message
 * and null.
 */
fun apiGetStream(func: (Map<String, String>) -> Observable<ResponseBody>,
                 block: RequestBodyBuilder.() -> Unit): Pair<String, InputStream?> {
    val request = RequestBodyBuilder()
    request.block()
    var stream: InputStream? = null
    var msg: String = ""
    func.invoke(request.buildMap())
            .blockingSubscribe({ body ->
                stream = body.byteStream()
            }) { throwable ->
                msg = throwable.message ?: ""
            }
    return msg to stream
}





/**
 * Works like apiGet, but sends the parameters as a JSON body and does not log the throwable.
 */
fun apiPost(func: (RequestBody) -> Observable<ResponseBody>, block: RequestBodyBuilder.() -> Unit): ResponseHandler {
    val request = RequestBodyBuilder()
    request.block()
    var flag = true
    var info = ""
    func(request.buildRequestBody()).blockingSubscribe({ body ->
        flag = false
        info = body.string()
    }) { throwable ->
        info = throwable.message ?: ""
    }
    return ResponseHandler(flag, info).apply {
        logResponse = request.logResponse
    }
}

fun postRequestBody(str: String):RequestBody{
    return RequestBody.create(MediaType.parse("application/json;charset=utf-8"),str)
}



fun LOG(message: String, tag: String = "NetModule") = Log.d(tag, message)
