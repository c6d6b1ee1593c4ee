/*
 * Passes the id straight to the exam DAO's upload-state update.
 */
package com.pingan.ai.invigilation.datasource

private fun updateIndisciplineRecordUploadState(id: Int){
    db.examDao().updateIndisciplineRecordUploadState(id)
}
