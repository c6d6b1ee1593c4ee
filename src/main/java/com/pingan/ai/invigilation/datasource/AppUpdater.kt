/*
 * Checks for a newer app build and downloads it, each on its own GlobalScope coroutine.
 * checkHasNewVersionAsync fetches the version JSON named by the server settings and parses it into
 * VersionInfo. The caller passes that VersionInfo to downloadNewVersion, which streams the APK at
 * its url into the public Downloads folder and reports progress, completion or failure through
 * callbacks.
 */
package com.pingan.ai.invigilation.datasource

import android.os.Environment
import com.google.gson.Gson
import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.log
import com.pingan.mobilebase.utils.formatDate
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Okio

object AppUpdater {

    private val releaseCheckJsonUrl =  "https://updates.example/aiexam-bkt-pub-stg/android%2Fver.json?response-content-disposition=attachment%3Bfilename%3Dver.json"

    private val devCheckJsonUrl = "https://updates.example/aiexam-bkt-pub-stg/android%2Fver_dev.json?response-content-disposition=attachment%3Bfilename%3Dver_dev.json"

    // The version file named by the server settings (upgradeUrl).
    internal val checkJsonUrl: String
        get() {
            return getServerSideGlobalConfig().upgradeUrl
        }



    /**
     * Resolves to VersionInfo only for a successful HTTP status. A failed status gives null, and
     * so does any exception, such as a null okHttp failing the !! check or malformed JSON, so
     * callers cannot tell these cases apart.
     */
    fun checkHasNewVersionAsync(): Deferred<VersionInfo?> = GlobalScope.async {
        dataSource.justInitialize()
        val request = Request.Builder().url(checkJsonUrl).build()
        try {
            val okhttp = okHttp!!
            // use closes the response on every path, including when parsing throws.
            okhttp.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val source =
                        Okio.buffer(Okio.source(response.body()!!.byteStream())).readString(Charset.defaultCharset())
                    Gson().fromJson(source, VersionInfo::class.java)
                } else null
            }
        } catch (err: Throwable) {
            null
        }
    }


    /**
     * Callbacks run on the coroutine's background thread, not the main thread. If err is omitted,
     * failures are not reported.
     */
    fun downloadNewVersion(
        info: VersionInfo,
        progress: (Int) -> Unit,
        done: (String) -> Unit,
        err: ((String) -> Unit)? = null
    ): Job = GlobalScope.launch {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The millisecond timestamp gives each download a new name, so earlier files stay.
        val fileName = "invigilation_new_${System.currentTimeMillis()}.apk"
        val request: Request = Request.Builder().url(info.url).build()

        try {
            val okhttp = okHttp!!
            val response = okhttp.newCall(request).execute()

            log("donwload file ${response.code()}")
            // The response is closed by hand because this branch never reads the body. err
            // receives the status code as text, such as 404.
            if (!response.isSuccessful) {
                response.close()
                err?.invoke(response.code().toString())
            } else {
                val file = File(path, fileName)

                var downloaded = 0L
                response.body()!!.apply {
                    // contentLength is -1 when the server sends no length, and the total > 0 check
                    // below then skips every progress call.
                    val total = contentLength()
                    Okio.buffer(Okio.source(byteStream())).use { source ->
                        Okio.buffer(Okio.sink(FileOutputStream(file))).use { sink ->
                            val buffer = ByteArray(4096)
                            var read = source.read(buffer)
                            while (read != -1) {
                                downloaded += read
                                sink.write(buffer, 0, read)
                                // The percentage is truncated: with a total of 10000, a first read
                                // of 4096 bytes reports 40.
                                if (total > 0) progress((downloaded.toFloat() / total.toFloat() * 100).toInt())
                                read = source.read(buffer)
                            }
                        }
                    }
                }
                done(file.absolutePath)

                ExamInfoSharedPrefs(false).modify { appUpdateTime = formatDate(System.currentTimeMillis()) }
            }
        } catch (error: Throwable) {
            // Network and file errors both arrive here, passing their message or the fallback text
            // to err.
            err?.invoke(error.message ?: "unkown")
        }
    }

}
