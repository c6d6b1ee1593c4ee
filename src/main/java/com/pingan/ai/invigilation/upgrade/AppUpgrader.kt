/*
 * Checks a configured address for a newer app version and downloads its APK into the public
 * Downloads folder. checkHasNewVersion parses the reply as JSON into VersionInfo. downloadApk
 * takes that VersionInfo's url, streams the file to disk and reports percent progress. Both make
 * blocking OkHttp calls inside runCatching, so failures come back as return values rather than
 * thrown exceptions.
 */
package com.pingan.ai.invigilation.upgrade

import android.os.Environment
import com.google.gson.Gson
import com.pingan.ai.invigilation.datasource.VersionInfo
import com.pingan.ai.invigilation.datasource.api.Configurations
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source

@Singleton
class AppUpgrader @Inject constructor(val okHttp: OkHttpClient, val configs: Configurations) {

    suspend fun checkHasNewVersion(): VersionInfo? {
        val req = Request.Builder().url(configs.upgradeUrl).build()
        // A non-success status, a network error or a parse error all end as null.
        return kotlin.runCatching {
            okHttp.newCall(req).execute().use { resp ->
                if (resp.isSuccessful) resp.body()!!.let {
                    val source = it.byteStream().source().buffer()
                    // Decodes the body with the platform default charset, not one taken from the
                    // response headers.
                    val url = source.readString(Charset.defaultCharset())
                    Gson().fromJson(url, VersionInfo::class.java)
                } else null
            }
        }.getOrNull()
    }

    suspend fun downloadApk(
        info: VersionInfo,
        progress: (percent: Int) -> Unit
    ): Pair<Boolean, String> {
        val asdRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The millisecond timestamp gives each download a new file name instead of overwriting an
        // earlier one.
        val fileName = "invigilation_new_${System.currentTimeMillis()}.apk"
        val req = Request.Builder().url(info.url).build()

        return kotlin.runCatching {
            val resp = okHttp.newCall(req).execute()
            if (resp.isSuccessful) Pair(true, resp.body()!!.run {
                val file = File(asdRoot, fileName)

                byteStream().source().buffer().use { source ->
                    val sink = FileOutputStream(file).sink().buffer()

                    // OkHttp returns -1 when the length is unknown, and then the guard below skips
                    // progress reports.
                    val totalRead = contentLength()
                    val buffer = ByteArray(4096)
                    var progressVal = 0L

                    sink.use {
                        while (true) {
                            val readCount = source.read(buffer)
                            if (readCount != -1) {
                                progressVal += readCount
                                sink.write(buffer, 0, readCount)
                                // Reported after each chunk: for example, 2048 of 8192 bytes gives
                                // 25.
                                if (totalRead > 0) progress((1.0f * progressVal / totalRead * 100).toInt())
                            } else break
                        }
                    }

                }

                // On success the pair carries the saved file's absolute path; on failure it
                // carries an error message instead.
                file.absolutePath
            }) else { resp.close(); Pair(false, "下载失败！") }
        }.getOrElse { Pair(false, it.message ?: "下载失败！") }
    }

}
