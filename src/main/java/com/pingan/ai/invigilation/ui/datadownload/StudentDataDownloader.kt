/*
 * Downloads a photo and a feature file for each student with parallel coroutines, reports
 * percentage progress to observers, and supports pause and resume by recording which ids finished.
 * start feeds the items through a channel to up to 100 worker coroutines. Each worker fetches both
 * files, then sends a tick to the notify loop and the id to the record actor. The notify loop
 * turns ticks into DownloadProgressing states, and a PauseDownloading message makes it call pause,
 * which persists the finished ids. When the job ends, the final state is published only after the
 * notify loop has drained.
 */
package com.pingan.ai.invigilation.ui.datadownload

import com.google.gson.JsonObject
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.api.genRequestBody
import com.pingan.ai.invigilation.datasource.api.ResponseWrapper
import com.pingan.ai.invigilation.datasource.checkIfNetWorkNotConnection
import com.pingan.ai.invigilation.datasource.diskstorage.DownloadDirHelper
import com.pingan.ai.invigilation.log
import com.pingan.ai.invigilation.ui.datadownload.pojo.DownloadItem
import com.pingan.ai.invigilation.ui.datadownload.pojo.ObsSignature
import com.pingan.ai.invigilation.utils.CoroutinesPauser
import java.io.File
import java.util.HashSet
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * downloadList holds the items still to fetch in this run. accessCode is passed on every API call.
 */
internal class StudentDataDownloader(
    private val coroutineScope: CoroutineScope,
    private val accessCode: String,
    private val dirHelper: DownloadDirHelper,
    private val netServiceManager: NetServiceManager,
    private val downloadList: List<DownloadItem>
) {

    /**
     * In a resumed run this is the number of items left, and start uses it with the overall total
     * to rebuild count.
     */
    private val downloadSize = downloadList.size
    private val pauser = CoroutinesPauser(coroutineScope)
    /**
     * isNotInDownloading treats the uninitialized case as not downloading, so this is read only
     * after that check.
     */
    private lateinit var downloadState: DownloadState
    private var notifier: SendChannel<Any>? = null
    private var notifyLoop: Job? = null
    private var downloadJob: Job? = null
    private var observable =  DownloadStateObservable()
    private var downloadRecordActor: SendChannel<DownloadRecord>? = null
    /**
     * count is the number of items finished across the whole job, including earlier sessions.
     * totalSize is the overall item count.
     */
    private var count = 0
    private var totalSize = 0

    fun getDownloadObservable(): Observable = observable

    /**
     * This is true before start and after DownloadComplete or DownloadError. Both PauseDownloading
     * and DownloadProgressing count as downloading.
     */
    fun isNotInDownloading(): Boolean {
        if (!this::downloadState.isInitialized) return true
        return downloadState is DownloadComplete || downloadState is DownloadError
    }

    fun isInDownloading() = !isNotInDownloading()

    /**
     * Stores every id as the starting list. pause later adds finished ids through
     * incSavePauseDownloadList.
     */
    private fun initDownloadInfoSave(downloadList: List<DownloadItem>) {
        val idList = downloadList.map { it.id }
        dirHelper.storage.savePauseInitialDownloadList(idList)
    }

    /*
    * download steps
    * generate download list
    * start download job
    * */
    fun start(total: Int = 0) = coroutineScope.launch(Dispatchers.Default) {
        // start cannot run again until downloadCancel clears downloadJob. A second call fails the
        // launched coroutine with IllegalStateException.
        if (downloadJob != null) throw IllegalStateException()
        // A total of 0 means a fresh run. On a resume with total=500 and 120 items left, count
        // becomes 380, so the first new tick shows 76%.
        if (total == 0) {
            initDownloadInfoSave(downloadList)
            totalSize = downloadSize
            count = 0
        } else {
            totalSize = total
            count = totalSize - downloadSize
        }
        log("total $total totalSize $totalSize  count $count $downloadSize")

        notifier = produceNotifyChannel(coroutineScope, observable)
        downloadRecordActor = buildDownloadRecordActor(coroutineScope)

        downloadJob = coroutineScope.launch(Dispatchers.IO) {
            // 1. generate download item channel
            val downloadIdList = produce<DownloadItem> {
                downloadList.forEach {
                    send(it)
                }
                close()
            }

            // 2. start download job
            val dJob = if (totalSize <= 100) totalSize else 100
            repeat(dJob) {
                processDownload(this@launch, downloadIdList)
            }

        }
        // This is set after the IO job is launched. Ticks that arrive earlier still raise count
        // but publish nothing.
        downloadState = DownloadProgressing(0, totalSize, 0) // init progress
        // Closing notifier ends the for loop in notifyLoop, which lets join return.
        downloadJob?.invokeOnCompletion {
            notifier?.close()
            // the end is told once the progress loop has counted the last items, so no progress overwrites it
            val loop = notifyLoop
            coroutineScope.launch {
            loop?.join()
            // A null cause means every worker finished normally. A worker exception or a
            // cancellation gives DownloadError.
            if (it == null) {
                downloadState = DownloadComplete
                // 告诉前台下载完成
                observable.notify(downloadState)
            } else {
                downloadState = DownloadError
                // 告诉前台下载错误
                observable.notify(downloadState)
            }
            log("downloader completion ${downloadState.javaClass.name}")
            // Removes the observers and clears downloadJob, so start may run again and resume will
            // publish the final state.
            downloadCancel()
            }
        }
    }

    /**
     * This is a rendezvous channel, so a worker's send suspends until this single loop receives
     * it. As a result, count and the progress states are updated from one coroutine.
     */
    private fun produceNotifyChannel(scope: CoroutineScope, observable: DownloadStateObservable): SendChannel<Any> {
        val c = Channel<Any>()
        notifyLoop = scope.launch {
            for (msg in c) {
                if (msg is PauseDownloading) {
                    pause()
                    continue
                }
                // For example, totalSize 200 and count 51 give 25.5, which truncates to 25.
                count++
                if (!isNotInDownloading() && downloadState != PauseDownloading) {
                    val float = (count.toFloat() / totalSize.toFloat()) * 100
                    val intProgress1 = float.toInt()
                    downloadState = DownloadProgressing(intProgress1, totalSize, count)
                    observable.notify(downloadState)
                }
            }
        }
        return c
    }

    /**
     * Only the actor's coroutine touches the HashSet, so workers can add ids concurrently without
     * locking. GetRecords completes with this same set, not a copy.
     */
    private fun buildDownloadRecordActor(scope: CoroutineScope): SendChannel<DownloadRecord> {
        return scope.actor<DownloadRecord> {
            launch {
                val record = HashSet<String>()
                for (msg in channel) {
                    when (msg) {
                        is AddRecord -> {
                            record.add(msg.id)
                        }
                        is GetRecords -> {
                            msg.response.complete(record)
                        }
                    }
                }
            }
        }
    }

    /**
     * All workers read from the same channel, so each item goes to exactly one worker. A worker
     * stops when the channel closes.
     */
    private fun processDownload(
        scope: CoroutineScope,
        channel: ReceiveChannel<DownloadItem>
    ): Job {
        return scope.launch {
            for (i in channel) {
                // Runs before every item, so pauser.setup() in pause affects workers from their
                // next item on.
                pauser.pause()
                val (pic, fea) = dirHelper.getStudentDownloadDirInfo(i.id)

                // Both tasks are lazy and are started explicitly so that they run concurrently.
                // Only the photo result is checked; the feature result is discarded.
                val picDeferred = downloadStudentPicAsync(this, File(pic), i.obsKeyPre)
                val feaDeferred = downloadStudentFeatureAsync(this, File(fea), i.obsKey)
                picDeferred.start()
                feaDeferred.start()

                val picRet = picDeferred.await()
                feaDeferred.await()

                // If the photo failed while the network is down, the item is neither counted nor
                // recorded, so it stays out of the saved finished set. The worker then moves on to
                // its next item.
                if (!picRet && checkIfNetWorkNotConnection()) {
                    // 网络断开的处理
                    notifier?.send(PauseDownloading)
                    continue
                }

                // Any message other than PauseDownloading counts as one finished item. A failed
                // photo with the network up still counts and is recorded.
                notifier?.send(true)
                // pause closes the actor, so an id finished after that point is only logged and is
                // missing from the saved record.
                try {
                    downloadRecordActor?.send(AddRecord(i.id))
                } catch (ex: ClosedSendChannelException) {
                    log("download record closed, skip ${i.id}")
                }
            }
        }
    }

    /**
     * First requests a GET signature for the object key. It then downloads the object with that
     * signature and writes the body to target. Each failure returns false instead of throwing.
     */
    private fun downloadStudentPicAsync(
        scope: CoroutineScope,
        target: File,
        key: String
    ): Deferred<Boolean> {
        return scope.async(start = CoroutineStart.LAZY) {
            val service = netServiceManager.apiService
            val requestBody = service.genRequestBody {
                addProperty("object_key", key)
                addProperty("method", "GET")
            }
            val origin = try {
                service.getOBSSignature(accessCode, requestBody)
            } catch (ex: Throwable) {
                log("download pic obs signature ${ex.message}")
                return@async false
            }
            val sig = ResponseWrapper(origin)
            if (sig.err != null) {
                return@async false
            }
            val signature = sig.fromJson(sig.json.get("data"), ObsSignature::class.java)
            val picBody = downloadPicFromObs(signature, key)
            if (picBody == null) {
                return@async false
            } else {
                try {
                    dirHelper.storage.writeToFile(target, picBody.byteStream())
                } catch (ex: Throwable) {
                    log("pic write to storage err ${ex.message}")
                    return@async false
                }
                return@async true
            }
        }
    }

    /**
     * Builds a request to obsServer/obsBucket/key that carries the signed headers. The call is
     * blocking and runs on the IO dispatcher inherited from downloadJob. A non-successful response
     * is closed and null is returned.
     */
    private fun downloadPicFromObs(
        signature: ObsSignature,
        key: String
    ): ResponseBody? {
        val configurations: Configurations = netServiceManager.configurations
        val requestBuilder = Request.Builder()
        requestBuilder.addHeader("Date", signature.header.date)
        requestBuilder.addHeader("Content-Type", signature.header.contentType)
        requestBuilder.addHeader("Authorization", signature.authorization)
        requestBuilder.url("${configurations.obsServer}/${configurations.obsBucket}/$key")
        val request = requestBuilder.build()
        val response = try {
            netServiceManager.okHttpClient.newCall(request).execute()
        } catch (ex: Throwable) {
            log("download pic ${ex.message}")
            return null
        }
        return if (response.isSuccessful) {
            response.body()
        } else {
            log("download pic resp not successful (${response.code()})")
            response.close()
            null
        }

    }

    /**
     * Requests the feature for the photo key, using the configured algorithm id and version, and
     * writes the data.feature string through writeBase64ToFile. A network exception returns false
     * without logging.
     */
    private fun downloadStudentFeatureAsync(
        scope: CoroutineScope,
        file: File,
        key: String
    ): Deferred<Boolean> {
        return scope.async(start = CoroutineStart.LAZY) {
            val service = netServiceManager.apiService
            val configurations = netServiceManager.configurations
            val requestBody = service.genRequestBody {
                addProperty("photo_id", key)
                addProperty("alg_id", configurations.algorithmId)
                addProperty("alg_ver", configurations.algorithmVer)
            }
            val ret = try {
                val origin = service.getFeatures(accessCode, requestBody)
                ResponseWrapper(origin)
            } catch (ex: Throwable) {
                return@async false
            }
            if (ret.err != null) {
                log("fea err: ${ret.json}")
                handleFeatureFailed(ret.json, file)
                return@async false
            }

            try {
                val fea = ret.json.get("data").asJsonObject.get("feature")
                dirHelper.storage.writeBase64ToFile(
                    file, fea.asString
                )
            } catch (ex: Throwable) {
                log("fea write err ${ex.message}")
                return@async false
            }
            return@async true
        }
    }

    /**
     * Only the code 400107 is acted on, by calling createFea400107 for this feature file. Any
     * other code changes nothing on disk.
     */
    private fun handleFeatureFailed(
        response: JsonObject,
        fea: File
    ) {
        val code = response.get("code")
        if (code.asInt == 400107) {
            dirHelper.createFea400107(fea)
        }
    }

    /**
     * A non-null actor means the downloader is not paused, so nothing is done. pause removed all
     * observers, which is why the caller's observer is added again here.
     */
    suspend fun resume(observer: Observer) {
        if (downloadRecordActor != null) {
            log("download record is no null")
            return
        }
        log("resume $totalSize - $count")
        downloadRecordActor = buildDownloadRecordActor(coroutineScope)
        pauser.resume()
        observable.addObserver(observer)
        // If the job has already finished, the new observer is given the stored final state.
        // Otherwise the state leaves PauseDownloading so that ticks publish again. count is kept,
        // so the next tick shows the real percentage.
        if (downloadJob == null) {
            observable.notify(downloadState)
        } else { // job在pause状态
            downloadState = DownloadProgressing(0, totalSize, 0)
        }
    }

    /**
     * Calling this again while paused has no effect. If the actor is already gone,
     * dumpDownloadRecord returns null and nothing changes.
     */
    suspend fun pause() {
        if (downloadState is PauseDownloading) return
        val downloaded = dumpDownloadRecord()
        downloaded?.let {
            log("pause count: $count  records: ${downloaded.size}")
            // The finished ids are saved before observers hear of the pause, and observers are
            // removed after that notification.
            savePauseRecord(downloaded)
            pauser.setup()
            downloadState = PauseDownloading
            observable.notify(downloadState)
            observable.deleteObservers()
        }
    }

    private fun savePauseRecord(downloaded: HashSet<String>) {
        dirHelper.storage.incSavePauseDownloadList(downloaded)
    }

    /**
     * Request-reply with the actor through a CompletableDeferred. The actor is closed after the
     * reply, and setting it to null marks the paused state that resume checks.
     */
    private suspend fun dumpDownloadRecord(): HashSet<String>? {
        return downloadRecordActor?.let {
            val response = CompletableDeferred<HashSet<String>>()
            it.send(GetRecords(response))
            val result = response.await()
            it.close()
            downloadRecordActor = null
            return result
        }
    }

    /**
     * When called after completion, the cancel has nothing left to stop.
     */
    private fun downloadCancel() {
        observable.deleteObservers()
        downloadJob?.cancel()
        downloadJob = null
    }

}
