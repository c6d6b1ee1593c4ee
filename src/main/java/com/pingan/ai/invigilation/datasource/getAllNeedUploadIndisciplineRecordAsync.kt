package com.pingan.ai.invigilation.datasource

/**
 * Returns the DAO's pending-upload list unchanged.
 */
suspend fun getAllNeedUploadIndisciplineRecordAsync() =
    db.examDao().getAllNeedUploadIndisciplineRecords()
