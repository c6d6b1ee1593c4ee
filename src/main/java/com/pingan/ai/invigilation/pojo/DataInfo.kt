/*
 * Tracks whether data was downloaded, with optional place, modification time and student count.
 */
package com.pingan.ai.invigilation.pojo

class DataInfo(
        var noDataDownloaded: Boolean = true,
        var placeName: String? = null,
        var lastModified: String? = null,
        var studentCount:Int? = null
) {
    /**
     * Derived each read, so it always stays the inverse of noDataDownloaded.
     */
    val hasDataDownloaded:Boolean
        get() = !noDataDownloaded
}
