/*
 * Uploads the most recently inserted indiscipline record only when its upload state is 0, and
 * updates its stored state only if that upload succeeds.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.upload.IndisciplineRecordUploader

/**
 * 如果是新增的考纪云记录，需要调用服务器接口更新上传状态
 */
internal suspend fun uploadLastInsertIndisciplineRecordBody() {
    val dao = db.examDao()
    val lastInsert = dao.getLastInsertIndisciplineRecord() ?: return
    if (lastInsert.uploadState != 0)
        return

    if (IndisciplineRecordUploader.uploadRecordAsync(lastInsert).await()) {
        dao.updateIndisciplineRecordUploadState(lastInsert.id!!)
    }
}
