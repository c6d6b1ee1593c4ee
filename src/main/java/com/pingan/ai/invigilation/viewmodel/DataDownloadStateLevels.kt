/*
 * Models the app's data download state as a sealed hierarchy, so a `when` over it must cover each
 * case. Only Download carries data, a DownloadingPhase. Every case returns a fixed label from
 * name().
 */
package com.pingan.ai.invigilation.viewmodel

sealed class DataDownloadStateLevels {
    abstract fun name(): String

    object UnDownload : DataDownloadStateLevels() {
        override fun name(): String {
            return "UnDownload"
        }
    }

    data class Download(val phase: DownloadingPhase) : DataDownloadStateLevels() {
        override fun name(): String {
            // Combines both labels; for example, Download(DownloadingPhase.Pause).name() gives
            // "Download-Pause".
            return "Download-${phase.name()}"
        }
    }

    object Validation : DataDownloadStateLevels() {
        override fun name(): String {
            return "Validation"
        }

    }

    object Exception : DataDownloadStateLevels() {
        override fun name(): String {
            return "Exception"
        }
    }

    object Complete : DataDownloadStateLevels() {
        override fun name(): String {
            return "Complete"
        }
    }

    object InComplete : DataDownloadStateLevels() {
        override fun name(): String {
            return "InComplete"
        }
    }
}
