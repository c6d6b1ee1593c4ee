/*
 * Keeps the last download and upload time strings in the "download_upload_time" store; clearing
 * overwrites with an empty string rather than removing the key.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs

import com.pingan.mobilebase.datastorage.sharedprefs.StringBaseSharedPrefs

class DownloadUploadTimeSharedPrefs : StringBaseSharedPrefs("download_upload_time") {
    private val downloadKey = "key_download_time"
    private val uploadKey = "key_upload_time"

    fun getLastDownloadTime(): String = getValue(downloadKey)
    fun getLastUploadTime(): String = getValue(uploadKey)

    fun putLastDownloadTime(time: String) = putValue(downloadKey, time)
    fun putLastUploadTime(time: String) = putValue(uploadKey, time)

    fun clearLastDownloadTime() = putLastDownloadTime("")
    fun clearUploadTime() = putLastUploadTime("")
    /**
     * Clears both times one after the other, each as a separate write.
     */
    fun clearAll() {
        clearLastDownloadTime()
        clearUploadTime()
    }
}
