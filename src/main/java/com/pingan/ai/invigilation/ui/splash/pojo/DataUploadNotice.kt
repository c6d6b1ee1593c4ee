/*
 * Holds the list of data-upload notice items for the splash screen.
 */
package com.pingan.ai.invigilation.ui.splash.pojo

import com.pingan.ai.invigilation.ui.dataupload.pojo.DataUploadNoticeItem

data class DataUploadNotice(
    val list: List<DataUploadNoticeItem>
)
