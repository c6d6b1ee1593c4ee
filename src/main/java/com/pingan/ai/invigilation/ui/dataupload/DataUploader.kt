/*
 * Uploads a list of check-in and check-in-confirmation items with up to 100 concurrent coroutines
 * and reports progress and a final result through messageReceiver. Workers pull pending items from
 * a produced channel, upload each one, and hand it to a single progress loop over a rendezvous
 * channel. That loop marks successes in memory and in the database, counts every result and
 * dispatches progress. A completion handler on each upload job waits for the loop to drain, then
 * sets the final state and sends the finish message. State moves Init → Uploading, then to Pausing
 * and back to Init on resume, or to Finished.
 */
package com.pingan.ai.invigilation.ui.dataupload

import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.ui.dataupload.pojo.CheckInConfirmUploadItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.CheckInUploadItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.UploadItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

/**
 * 数据上传类
 */

class DataUploader(private val coroutineScope: CoroutineScope,
                   private val netServiceManager: NetServiceManager,
                   private val database: AppDatabase,
                   internal val initUploadList: List<UploadItem>
) {

    /**
     * 消息接收器
     */
    var messageReceiver: ((UploaderMessage) -> Unit)? = null

    /**
     * 标准的进度通道
     */
    private lateinit var progressNotifier: SendChannel<UploadItem>
    private lateinit var progressLoop: Job

    /**
     * 上传数量
     */
    internal var uploadCount = 0

    /**
     * 总数量
     */
    private val total: Int = initUploadList.size

    /**
     * 内部状态
     */
    internal var mUploadState: DataUploaderState = DataUploaderState.Init

    /**
     * 内部缓存待上传数据
     */
    internal var mUploadList: List<UploadItem> = mutableListOf()

    /**
     * 当前的上传任务的job
     */
    private lateinit var mCurrentUploadJob: Job

    /**
     * 开始上传
     */
    fun startUpload(): Job = coroutineScope.launch(Dispatchers.Default) {
        if (mUploadState !is DataUploaderState.Init) {
            // Only a new or resumed uploader can start; any other state is reported with code
            // 10001 instead of launching.
            dispatchMessage(UploaderMessage.UploadedFinished(10001, "Uploader State Error: $mUploadState"))
        } else {
            setupStateNotifier()
            mCurrentUploadJob = startUploadProcess()
            setupUploadJob()
        }
    }

    /**
     * 真正开始上传的协程
     */
    private fun startUploadProcess(): Job {
        return coroutineScope.launch(Dispatchers.IO) {
            mUploadState = DataUploaderState.Uploading
            // The count starts at the items already uploaded, so progress reports the whole list:
            // with 5 items and 2 done, progress begins at 2 of 5.
            uploadCount = initUploadList.count { it.isUploaded }
            mUploadList = initUploadList.filter { !it.isUploaded }
            val uploadListChannel = produce {
                for (uploadItem in mUploadList) {
                    send(uploadItem)
                }
                close()
            }

            // 最多同时启动100个上传协程
            val concurrencyCount = if (initUploadList.size < 100) initUploadList.size else 100
            repeat(concurrencyCount) {
                // Workers are children of this job, so cancelling it in pause stops them all.
                processUpload(this@launch, uploadListChannel)
            }
        }
    }

    /**
     * 消息分发
     */
    private fun dispatchMessage(msg: UploaderMessage) {
        messageReceiver?.invoke(msg)
    }

    /**
     * 构建状态通知器
     */
    private fun setupStateNotifier() {
        progressNotifier = buildUploadProgressNotifier(coroutineScope)
    }

    /**
     * 上传操作
     */
    internal fun processUpload(scope: CoroutineScope, uploadChannel: ReceiveChannel<UploadItem>): Job {
        return scope.launch {
            for (uploadItem in uploadChannel) {
                val suc = when (uploadItem) {
                    is CheckInUploadItem -> uploadItem.item.upload()
                    is CheckInConfirmUploadItem -> uploadItem.item.upload()
                }
                // The flag carries the result to the progress loop, and it stays on the item so
                // the finish step can count failures.
                uploadItem.error = !suc
                // 进度通道接收该结果后才会取下一个待上传的任务
                progressNotifier.send(uploadItem)
            }
        }
    }

    /**
     * 根据上传的item类型来构建标记器
     */
    private fun buildUploadProgressNotifier(scope: CoroutineScope): SendChannel<UploadItem> {
        // With capacity 0 each send waits until the progress loop receives the item, so counting
        // and database marking happen in one coroutine, one item at a time.
        val notifier = Channel<UploadItem>(0)

        progressLoop = scope.launch(Dispatchers.IO) {
            for (it in notifier) {
                if (!it.error) {
                    // Marking the item uploaded makes the filter in startUploadProcess skip it
                    // after a resume.
                    it.isUploaded = true
                    when (it) {
                        is CheckInUploadItem -> {
                            it.item.item.let { chi ->
                                database.examDao().markCheckInRecordUploaded(chi.scheduleId, chi.checkInTime)
                            }
                        }
                        is CheckInConfirmUploadItem -> it.item.item.let { cci ->
                            database.examDao().markCheckInConfirmUploaded(cci._id)
                        }
                    }
                }

                // Failed items are counted too, so uploadCount reaches total once every item has a
                // result, whatever its outcome.
                uploadCount++
                dispatchMessage(UploaderMessage.Progressing(uploadCount, total))
            }
        }
        return notifier
    }

    /**
     * 暂停上传
     */
    suspend fun pause() {
        if (mUploadState is DataUploaderState.Uploading) {
            mUploadState = DataUploaderState.Pausing
            mCurrentUploadJob.cancelAndJoin()      // 如果这个协程已经结束了，那么就什么都不会发生
            // Closing the channel ends the progress loop once it has taken its last item.
            progressNotifier.close()
            dispatchMessage(UploaderMessage.Paused)
        }
    }

    /**
     * 继续上传
     */
    suspend fun resume() {
        if (mUploadState is DataUploaderState.Pausing) {
            // Resetting to Init reuses the normal start path: a fresh notifier and loop, then the
            // pending items are filtered again.
            mUploadState = DataUploaderState.Init
            setupStateNotifier()
            mCurrentUploadJob = startUploadProcess()
            setupUploadJob()
        }
    }

    private fun setupUploadJob() {
        // These references are captured so this run's handler closes its own channel and waits for
        // its own loop, even after resume has replaced the fields.
        val notifier = progressNotifier
        val loop = progressLoop
        mCurrentUploadJob.invokeOnCompletion {
          // the last results are counted once the progress loop has taken them all
          notifier.close()
          coroutineScope.launch {
            loop.join()
            // A pause sends no finish message, even when the cancelled uploads were all counted.
            if (it !is CancellationException && (uploadCount == total || it != null)) {
                // Failures are read from the whole list, so items that failed in any run and were
                // not retried successfully are counted.
                val failed = initUploadList.count { item -> item.error }
                val result = if (it != null) {
                    mUploadState = DataUploaderState.Finished.Error
                    UploaderMessage.UploadedFinished(1001, it.message ?: "err")
                } else if (failed > 0) {
                    // failed items stay pending in the database for the next run
                    mUploadState = DataUploaderState.Finished.Error
                    UploaderMessage.UploadedFinished(1001, "$failed of $total failed")
                } else {
                    mUploadState = DataUploaderState.Finished.Done
                    UploaderMessage.UploadedFinished(0, "")
                }

                dispatchMessage(result)
                progressNotifier.close()
            }
          }
        }
    }
}
