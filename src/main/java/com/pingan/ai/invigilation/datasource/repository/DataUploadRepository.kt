/*
 * Builds the list of pending uploads for the current exam and runs them through a DataUploader.
 * startUpload reads the exam summary from disk storage and asks the DAO for the unuploaded
 * check-in confirmations and check-in items of that school and exam. It wraps each one in its
 * uploader and starts a new DataUploader in the caller's coroutine scope. The uploader is kept in
 * a field so that pause and resume act on the most recent one. Both do nothing until startUpload
 * has run.
 */
package com.pingan.ai.invigilation.datasource.repository

import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.NetServiceManager
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage
import com.pingan.ai.invigilation.ui.dataupload.CheckInConfirmItemUploader
import com.pingan.ai.invigilation.ui.dataupload.DataUploader
import com.pingan.ai.invigilation.ui.dataupload.ScheduleItemUploader
import com.pingan.ai.invigilation.ui.dataupload.UploaderMessage
import com.pingan.ai.invigilation.ui.dataupload.pojo.CheckInConfirmUploadItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.CheckInUploadItem
import com.pingan.ai.invigilation.ui.dataupload.pojo.UploadItem

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

@Singleton
class DataUploadRepository @Inject constructor(
    val netServiceManager: NetServiceManager,
    val storage: ScheduleDataStorage,
    val configurations: Configurations,
    val database: AppDatabase
) {

    /**
     * Replaced on each startUpload call; the earlier uploader is not stopped here.
     */
    private var uploader: DataUploader? = null

    fun startUpload(
        coroutineScope: CoroutineScope,
        callback: (msg: UploaderMessage) -> Unit
    ) {
        val summary = storage.readExamSummary()
        val uploadItems = mutableListOf<UploadItem>()
        val uploadConfirmItems = database.examDao()
            .getAllCheckInConfirmUnUploadInfo(
                examId = summary.examId,
                schoolId = summary.schoolId
            ).map {
                CheckInConfirmUploadItem(
                    CheckInConfirmItemUploader(
                        netServiceManager,
                        it,
                        configurations
                    )
                )
            }
        val checkInUploadItem = database.examDao()
            .getAllCheckInUploadItemInfo(summary.schoolId, summary.examId)
            .map {
                CheckInUploadItem(ScheduleItemUploader(it, netServiceManager, configurations))
            }

        // Confirmation items are added before check-in items, and the uploader receives them in
        // that order.
        uploadItems.addAll(uploadConfirmItems)
        uploadItems.addAll(checkInUploadItem)

        uploader = DataUploader(
            coroutineScope,
            netServiceManager,
            database,
            uploadItems
        )
        // Set before startUpload is called, so the receiver is in place when uploading begins.
        uploader?.messageReceiver = callback
        uploader?.startUpload()
    }

    suspend fun pasueUpload() {
        uploader?.pause()
    }

    suspend fun resumeUpload() {
        uploader?.resume()
    }

}
