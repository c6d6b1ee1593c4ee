package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.configurations
import com.pingan.ai.invigilation.datasource.netServiceManager
import com.pingan.ai.invigilation.ui.dataupload.ScheduleItemUploader

/** Stores the check-in photo in OBS, then sends the check-in record: true when both succeed. */
internal suspend fun uploadStudentCheckInfo(item: ScheduleUploadItem): Boolean =
    ScheduleItemUploader(item, netServiceManager, configurations).upload()
