/*
 * Uploads student check-in records one item at a time. Each item goes through
 * uploadStudentCheckInfo in a coroutine, and the item's schedule upload state is updated only when
 * that call returns true. The start, progress and completion hooks do nothing.
 */
package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class StudentCheckInDataUploader(uploadList: List<ScheduleUploadItem>) : AbstractDataUploader<ScheduleUploadItem>(uploadList) {

    override suspend fun onIterateStart() {}

    override suspend fun onUploadItem(item: ScheduleUploadItem): Boolean {
        // Suspends until the async upload finishes. A false result leaves the schedule's stored
        // state unchanged and is passed back to the caller.
        val result = uploadItem(item).await()
        if (result) {
            ExamDataManagerV2.updateSchedulesUploadState(1, item.scheduleId)
        }
        return result
    }

    override fun onUploadProgress(progress: Int, total: Int) {}

    override fun onUploadComplete(err: Int, total: Int) {}

    companion object {
        fun uploadItem(item: ScheduleUploadItem): Deferred<Boolean> {
            // GlobalScope ties the job to no caller scope, so cancelling the coroutine that awaits
            // it does not cancel the upload itself.
            return GlobalScope.async {
                uploadStudentCheckInfo(item)
            }
        }
    }
}
