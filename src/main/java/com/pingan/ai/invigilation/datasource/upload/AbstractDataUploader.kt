package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.utils.CoroutinesPauser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Uploads the items one after another; pause holds the run before the next item until resume.
 * progressCallback gets (done, total) after each item, doneCallback (failed, total) at the end.
 */
abstract class AbstractDataUploader<T>(private val uploadList: List<T>) {

    var progressCallback: ((Int, Int) -> Unit)? = null

    var doneCallback: ((Int, Int) -> Unit)? = null

    val total = uploadList.size

    @Volatile
    var isComplete = false
        private set

    private val pauser = CoroutinesPauser(GlobalScope)

    abstract suspend fun onIterateStart()

    /** True when the item was uploaded. */
    abstract suspend fun onUploadItem(item: T): Boolean

    abstract fun onUploadProgress(progress: Int, total: Int)

    abstract fun onUploadComplete(err: Int, total: Int)

    fun start(): Job = GlobalScope.launch {
        onIterateStart()
        var error = 0
        uploadList.forEachIndexed { index, item ->
            pauser.pause()
            if (!onUploadItem(item)) error++
            onUploadProgress(index + 1, total)
            progressCallback?.invoke(index + 1, total)
        }
        isComplete = true
        onUploadComplete(error, total)
        doneCallback?.invoke(error, total)
    }

    fun pause() = pauser.setup()

    fun resume() = pauser.resume()
}
