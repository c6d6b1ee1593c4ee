/*
 * Downloads a photo and a decoded feature file for each student in the list into a directory per
 * student id, and reports progress on the main thread. start() feeds the list through a channel to
 * 100 worker coroutines. Each worker fetches one student's photo and features at the same time,
 * then posts a progress message. The main-looper handler alone updates the counters and calls the
 * callbacks. A done message follows once every worker has finished, or at once when the total is
 * zero, so callbacks should be set before start().
 */
package com.pingan.ai.invigilation.datasource

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonParser
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.pojo.StudentInfoMini
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.produce
import okhttp3.Request
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio
import java.io.File
import java.io.FileOutputStream

/**
 * @description: student data downloader OBS
 */
class StudentDataDownloader(private val accessCode: String
                            , internal val downloadDir: String, schoolName: String
                            , total: Int, internal val downloadList: List<StudentInfoMini>) {

    /**
     * Number of students whose photo download failed; only the handler changes it, on the main
     * thread.
     */
    private var mError = 0
    internal var msgTypeProgress = 0
    internal val msgTypeDone = 1
    var progressCallBack: ((Int, Int) -> Unit)? = null
    var downloadDoneCallBack: ((Int, Int) -> Unit)? = null
    var examPlaceName: String = schoolName
        private set
    /**
     * Pairs of student id and name whose features could not be fetched; only the handler appends
     * to them.
     */
    val missingFeaList = mutableListOf<Pair<String, String>>()

    /** The callbacks in the call form the download screens use. */
    @JvmName("putProgressCallBack")
    fun setProgressCallBack(callBack: (Int, Int) -> Unit) {
        progressCallBack = callBack
    }

    /**
     * The renamed JVM names keep these functions from clashing with the setters generated for the
     * callback properties, which have the same signatures.
     */
    @JvmName("putDownloadDoneCallBack")
    fun setDownloadDoneCallBack(callBack: (Int, Int) -> Unit) {
        downloadDoneCallBack = callBack
    }

    var mTotal = total
        private set
    /**
     * Counts students already done before start: with a total of 50 and 20 in downloadList,
     * progress starts at 30 and reaches 50 if every photo succeeds.
     */
    private var mProgress = mTotal - downloadList.size
    // must be UI thread
    internal val mProgressDispatchHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Runs on the main looper, so counter updates posted from worker threads are applied one
        // at a time.
        when (it.what) {
            msgTypeProgress -> {
                if(it.obj != null) {
                    @Suppress("UNCHECKED_CAST")
                    missingFeaList.add(it.obj as Pair<String, String>)
                }
                // A failed photo adds to the error count instead of progress. With one failure out
                // of 20, progress ends at total minus one. A missing feature still advances
                // progress.
                if(it.arg1 > 0) mError += it.arg1
                else mProgress++
                progressCallBack?.invoke( mProgress, mTotal)
            }
            msgTypeDone -> {
                downloadDoneCallBack?.invoke( mError, mTotal)
            }
        }

        // Returning false lets the handler's own handleMessage run too.
        false
    })


    fun start() = GlobalScope.launch {

        // With nothing to do, the done callback fires straight away with an error count of 0.
        if(mTotal == 0) {
            dispatchDoneEvent()
            return@launch
        }
        // concurrent
        launch {
            // Closing the channel after the last send ends the for loop in every worker.
            val channelStudent = produce<StudentInfoMini> {
                // wait briefly before producing
                delay(111)
                for(e in downloadList) send(e)
                close()
            }
            // The 100 workers share one channel, and each student is received by exactly one of
            // them.
            repeat(100) {
                // sub coroutine concurrent
                // coroutine not same thread necessarily
                launch {
                    for(e in channelStudent) {
                        val remoteDir = e.obs_key_pre
                        val obsKey = e.obs_key

                        val dir = File(downloadDir, e.id)
                        val pieceAsync = async(start = CoroutineStart.LAZY) { downloadStudentPic(remoteDir, dir) }
                        val feaAsync = async(start = CoroutineStart.LAZY) { downloadFeatures(obsKey, dir) }
                        // Both lazy jobs are started before either is awaited, so the photo and
                        // feature downloads for one student overlap.
                        pieceAsync.start()
                        feaAsync.start()
                        val downloadOK = pieceAsync.await()
                        val genFeaOK = feaAsync.await()
                        // Feature failures go into missingFeaList and do not count as errors.
                        val feaMis = if(genFeaOK) null else  Pair<String, String>(e.id, e.name)
                        dispatchProgressEvent(if(downloadOK)0 else 1, feaMis)
                    }
                }
            }
        }.join()

        // join returns only after the producer and all workers finish. Every progress message is
        // therefore queued before this done message.
        dispatchDoneEvent()
    }

    private fun dispatchProgressEvent(error: Int, missingFeature: Pair<String, String>? = null) {
        // The obtained message already targets this handler.
        val msgProgress = mProgressDispatchHandler.obtainMessage()
        msgProgress.what = msgTypeProgress
        msgProgress.arg1 = error
        msgProgress.obj = missingFeature
        mProgressDispatchHandler.sendMessage(msgProgress)
    }
    private fun dispatchDoneEvent() {
        val msgDone = mProgressDispatchHandler.obtainMessage()
        msgDone.what = msgTypeDone
        mProgressDispatchHandler.sendMessage(msgDone)
    }

    fun getReport(): String {
        return ""
    }

    private fun onDownloadError(msg: String) {
        log("download error {$msg}")
    }

    /**
     *  download student photo from server via OBS
     *  boolean: success
     */
    internal suspend fun downloadStudentPic(obsKeyPre: String, dir: File): Boolean {
        // Requests a signature for a GET on the key prefix; an error ends the photo download with
        // false.
        val result = getDataSource().getObsSignature(accessCode, obsKeyPre, "GET")
        val err = result.error
        if (err != null) {
            val msg = err.message ?: "get preview error"
            onDownloadError("download pic obs signature $msg (${dir.name})")

            return false
        }

        val rstr = result.result as String
        val rst = JsonParser().parse(rstr)
        // Expects data.header.Date, data.header.Content-Type and data.authorization in the JSON
        // response.
        val date = rst.asJsonObject.get("data").asJsonObject.get("header").asJsonObject.get("Date").asString

        val contentType = rst.asJsonObject.get("data").asJsonObject.get("header").asJsonObject.get("Content-Type").asString

        val authorization = rst.asJsonObject.get("data").asJsonObject.get("authorization").asString

        val request = Request.Builder().run {
            addHeader("Date", date)
            addHeader("Content-Type", contentType)
            addHeader("Authorization", authorization)
            // The URL is the configured server and bucket plus the key prefix, sent with the
            // signed headers copied above.
            url("${configurations.obsServer}/${configurations.obsBucket}/" + obsKeyPre)
            build()
        }

        return downloadPicFromObs(request, dir)
    }

    internal suspend fun downloadPicFromObs(request: Request, dir: File): Boolean {
        try {
            // Blocking call on the coroutine's thread. Any exception thrown before the inner try
            // returns false without logging.
            val response = getOkHttp()!!.newCall(request).execute()
            if (!response.isSuccessful) {
                onDownloadError("download pic obs error: ${response.code()} (${dir.name})")
                response.close()
                return false
            }

            // Writes to a file named photo inside the student directory, which is not created
            // here.
            val targetFile = File(dir, "photo")
            val source: BufferedSource = Okio.buffer(Okio.source(response.body()!!.byteStream()))
            val sink: BufferedSink = Okio.buffer(Okio.sink(FileOutputStream(targetFile)))
            try {
                source.use { src -> sink.use { dst -> dst.writeAll(src) } }
                // An empty body counts as a failed download.
                val picValid = targetFile.length() > 0
                if (!picValid) {
                    onDownloadError("download pic err: preview file size is 0B )")
                    return false
                }
            } catch (e: Throwable) {
                onDownloadError("download pic obs err: " + e.message + " (${dir.name})")
                return false
            }
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    /**
     *  download student features from server
     *  boolean: false if the features could not be fetched
     */
    internal suspend fun downloadFeatures(obsKey: String, dir: File): Boolean {
        // Features come through the data source using the object key, not through a signed
        // request.
        val result = getDataSource().getFeatures(accessCode, obsKey)
        val err = result.error
        if (err != null) {
            val msg = err.message ?: "get features error"
            onDownloadError("download feature $msg (${dir.name}) - ${obsKey} - ${accessCode}")
            return false
        }

        val feabytes: ByteArray
        val feaFile = File(dir, "feature")
        try {
            val rstr = result.result as String

            // Expects data.feature to be a Base64 string, which is decoded to raw bytes before
            // writing.
            val feature = JsonParser().parse(rstr).asJsonObject.get("data").asJsonObject.get("feature").asString

            feabytes = Base64.decode(feature, Base64.DEFAULT)
            if (!feaFile.exists()) {
                feaFile.createNewFile()
            }
        } catch (e: Throwable) {
            onDownloadError("download features err: " + e.message + " (${dir.name})")
            return false
        }
        // Errors while writing are only logged, and the method still returns true. Only fetch,
        // parse or decode failures return false.
        try {
            Okio.buffer(Okio.sink(feaFile)).use { it.write(feabytes, 0, feabytes.size) }
            if (feaFile.length() == 0L) {
                log("feature file is 0B " + feaFile.absolutePath)
            }
        } catch (e: Throwable) {
            onDownloadError("download features err: " + e.message + " (${dir.name})")
        }

        return true
    }

    private fun isImage(file: File): Boolean {
        if (!file.exists() || !file.isFile) {
            return false
        }
        val options = BitmapFactory.Options()
        // Decodes only the image bounds. outWidth and outHeight stay -1 when the file cannot be
        // read as an image.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outWidth != -1 && options.outHeight != -1
    }

}
