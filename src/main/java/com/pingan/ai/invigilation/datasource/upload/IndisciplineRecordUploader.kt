/*
 * Uploads indiscipline records through the shared base uploader. Each record is posted with
 * uploadIndisciplineRecordInternal and marked as uploaded in local storage only when the post
 * succeeds. The progress, completion and iteration-start hooks are empty here.
 */
package com.pingan.ai.invigilation.datasource.upload

import com.pingan.ai.invigilation.datasource.ExamDataManagerV2
import com.pingan.ai.invigilation.datasource.db.IndisciplineRecord
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class IndisciplineRecordUploader(uploadList: List<IndisciplineRecord>) :
    AbstractDataUploader<IndisciplineRecord>(uploadList) {


    companion object {
        
        fun uploadRecordAsync(record : IndisciplineRecord) = GlobalScope.async {
            uploadIndisciplineRecordInternal(record)
        }
    }

    override suspend fun onUploadItem(item: IndisciplineRecord): Boolean {
        val ret = uploadRecordAsync(item).await()

        if (ret){
            // The id!! throws if the record has no id. A failed post leaves the stored upload
            // state unchanged.
            ExamDataManagerV2.updateIndisciplineRecordUploadState(item.id!!)
        }
        return ret
    }

    override fun onUploadProgress(progress: Int, total: Int) {
    }

    override fun onUploadComplete(err: Int, total: Int) {

    }

    override suspend fun onIterateStart() {

    }

}
