/*
 * Reads the exam summary once, then maps each schedule row awaiting upload into an upload item
 * that carries that summary's school and exam ids.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import com.pingan.ai.invigilation.datasource.upload.ScheduleUploadItem

import java.io.File

internal suspend fun getAllNeedUploadScheduleItemsAsyncBody() = ExamInfoSharedPrefs(false).getSummary().let { summary ->
    db.examDao().getAllNeedUploadSchedules().map {
        // The file name comes from the photo path, and a null in any asserted field throws and
        // aborts the whole list.
        ScheduleUploadItem(
            it.id,
            File(it.checkInPhotoPath).name,
            it.checkInPhotoPath!!,
            summary.schoolId,
            summary.examId,
            it.checkInType!!,
            it.checkInFlag!!,
            it.examClassRoomId!!,
            it.checkInTime!!,
            it.examSubjectId!!,
            it.checkInCompareScore!!,
            it.examStudentId!!,
            it.checkInCameraId!!
        )
    }
}
