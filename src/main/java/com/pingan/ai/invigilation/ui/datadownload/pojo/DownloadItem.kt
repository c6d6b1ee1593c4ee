/*
 * Data for one downloadable record: id, name, obsKey and obsKeyPre.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class DownloadItem(
    val id: String,
    val name: String,
    val obsKey: String,
    val obsKeyPre: String
)
