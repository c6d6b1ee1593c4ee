/*
 * Pairs a canUpload flag with the DataUploadViewClassroomItem rows that are shown.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

data class DataUploadDetail(val canUpload: Boolean,
                            val list: List<DataUploadViewClassroomItem>)
