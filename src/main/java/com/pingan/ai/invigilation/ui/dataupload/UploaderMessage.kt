/*
 * Describes the states an uploader reports: paused, finished with a code and error, or progress as
 * count of total.
 */
package com.pingan.ai.invigilation.ui.dataupload

sealed class UploaderMessage {

    object Paused : UploaderMessage()

    data class UploadedFinished(val code: Int, val err: String) : UploaderMessage()

    data class Progressing(val count: Int, val total: Int) : UploaderMessage()
}
