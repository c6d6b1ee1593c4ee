/*
 * Groups DataUploadViewItem entries under an index, cc and dateTime string, and is itself held in
 * DataUploadDetail.list.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

data class DataUploadViewClassroomItem(val idx: Int,
                                       val cc: String,
                                       val dateTime: String,
                                       val list: List<DataUploadViewItem>)
