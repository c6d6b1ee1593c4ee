/*
 * Sealed base for the upload wrappers, giving each subclass mutable isUploaded and error flags
 * that both start false.
 */
package com.pingan.ai.invigilation.ui.dataupload.pojo

sealed class UploadItem {
    var isUploaded = false
    //默认没有错误
    var error = false
}
