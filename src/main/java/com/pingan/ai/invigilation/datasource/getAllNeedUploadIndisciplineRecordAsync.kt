/*
 * Returns the DAO's list of indiscipline records that still need uploading.
 */
package com.pingan.ai.invigilation.datasource

internal suspend fun getAllNeedUploadIndisciplineRecordAsyncBody() =
    db.examDao().getAllNeedUploadIndisciplineRecords()
