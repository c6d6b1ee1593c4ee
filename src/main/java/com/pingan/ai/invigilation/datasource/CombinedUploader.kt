/*
 * Fetches the records from getAllNeedUploadIndisciplineRecords and constructs an
 * IndisciplineRecordUploader from them; nothing is returned.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.upload.IndisciplineRecordUploader

suspend fun newCombinedUploaderAsync() {
    val allNeedUploadIndisciplineRecords = db.examDao().getAllNeedUploadIndisciplineRecords()
    IndisciplineRecordUploader(allNeedUploadIndisciplineRecords)
}
