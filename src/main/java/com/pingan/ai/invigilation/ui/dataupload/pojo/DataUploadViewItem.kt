/*
 * One row of DataUploadViewClassroomItem.list, where unCheckIn is stored as given rather than
 * computed from total and checkIn.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

data class DataUploadViewItem(
        val classroom: String,
        val total: Int,
        val checkIn: Int,
        val unCheckIn: Int,
        val confirm: Boolean,
        val uploadState: Int
)
