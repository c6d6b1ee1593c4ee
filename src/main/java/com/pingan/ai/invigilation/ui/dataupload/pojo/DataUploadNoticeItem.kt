/*
 * Immutable record holding an index, cc, classroom, a confirm flag and two counts.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

data class DataUploadNoticeItem(
        val idx: Int,
        val cc: String,
        val classroom: String,
        val confirm: Boolean,
        val total: Int,
        val checkIn: Int
)
