/*
 * Runs an indiscipline-record upload and then a check-in upload as one job, and reports progress
 * and errors against their summed totals. The init block hooks the callbacks of both
 * sub-uploaders. Progress from either one advances one shared counter. Only the check-in
 * uploader's completion fires doneCallback, with the errors gathered from both stages. Pause and
 * resume go to the indiscipline stage until it reports complete, and to the check-in stage after
 * that.
 */
package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CombinedUploader(private val indisciplineUploader: IndisciplineRecordUploader, private val checkInUploader : StudentCheckInDataUploader) {

    var progressCallback: ((Int, Int) -> Unit)? = null

    var doneCallback: ((Int, Int) -> Unit)? = null

    /**
     * Summed once at construction. For example, 3 records plus 5 schedule items gives 8, and every
     * progress and done report carries that total.
     */
    private val mTotal = indisciplineUploader.total + checkInUploader.total
    private var mError = 0
    private var mProgress = 0

    // Counts finished items across both uploaders and reports against the combined total
    private fun dispatchProgress(progress : Int, total : Int){
        mProgress++
        progressCallback?.invoke(mProgress, mTotal)
    }

    companion object{

        /**
         * Both pending lists are fetched one after the other before the uploader is built, so the
         * total reflects the data present at that moment.
         */
        fun buildAsync(): Deferred<CombinedUploader> = GlobalScope.async {
            val checkInUploadData = ExamDataManagerV2.getAllNeedUploadScheduleItemsAsync().await()
            val indisciplineUploadData = ExamDataManagerV2.getAllNeedUploadIndisciplineRecordAsync().await()
            CombinedUploader(IndisciplineRecordUploader(indisciplineUploadData), StudentCheckInDataUploader(checkInUploadData))
        }

    }
    init {
        // This only adds up errors. The combined done report waits for the check-in stage, which
        // start runs last.
        indisciplineUploader.doneCallback = {err, _ -> mError += err}
        indisciplineUploader.progressCallback = {progress, total -> dispatchProgress(progress, total)}

        // Fires the outer doneCallback with the errors from both stages. For example, 1 failed
        // record plus 2 failed check-ins reports 3 against mTotal.
        checkInUploader.doneCallback = {err, _ -> mError += err
        doneCallback?.invoke(mError, mTotal)
        }
        checkInUploader.progressCallback = {progress, total -> dispatchProgress(progress, total)}
    }

    fun start(): Job =
        GlobalScope.launch {
            // The join makes the check-in upload begin only after the indiscipline upload's job
            // has finished.
            indisciplineUploader.start().join()
            checkInUploader.start().join()
        }

    fun pause(){
        // isComplete picks the active stage: until the indiscipline uploader completes, pausing
        // targets it, and after that the check-in uploader.
        if (indisciplineUploader.isComplete)
            checkInUploader.pause()
        else
            indisciplineUploader.pause()
    }

    fun resume(){
        if (indisciplineUploader.isComplete)
            checkInUploader.resume()
        else
            indisciplineUploader.resume()
    }

}
