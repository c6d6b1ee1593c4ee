/*
 * Sealed states for an uploader: initial, uploading, pausing, and finished as either done or
 * error.
 */
package com.pingan.ai.invigilation.ui.dataupload

internal sealed class DataUploaderState {
    object Init : DataUploaderState()
    object Uploading : DataUploaderState()
    object Pausing : DataUploaderState()
    sealed class Finished : DataUploaderState() {
        object Done : Finished()
        object Error : Finished()
    }
}
