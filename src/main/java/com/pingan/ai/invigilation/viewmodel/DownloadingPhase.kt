/*
 * Lists the sub-steps of an active download as singleton cases, each with a fixed label from
 * name(). DataDownloadStateLevels.Download embeds this label in its own name.
 */
package com.pingan.ai.invigilation.viewmodel

sealed class DownloadingPhase {

    abstract fun name(): String

    object DownloadSchedule : DownloadingPhase() {
        override fun name(): String {
            return "DownloadSchedule"
        }
    }

    object DownloadScheduleDone : DownloadingPhase() {
        override fun name(): String {
            return "DownloadScheduleDone"
        }
    }

    object ParseSchedule : DownloadingPhase() {
        override fun name(): String {
            return "ParseSchedule"
        }
    }

    object ParseScheduleDone : DownloadingPhase() {
        override fun name(): String {
            return "ParseScheduleDone"
        }
    }

    object Downloading : DownloadingPhase() {
        override fun name(): String {
            return "Downloading"
        }
    }

    object Pause : DownloadingPhase() {
        override fun name(): String {
            return "Pause"
        }

        /**
         * Pause is a single object, so this progress is one shared mutable value for every use of
         * Pause, not a value per download. It starts at 0.
         */
        var progress: Int = 0
    }

    object Error : DownloadingPhase() {
        override fun name(): String {
            return "Error"
        }
    }

    object DownloadDone : DownloadingPhase() {
        override fun name(): String {
            return "DownloadDone"
        }

    }
}
