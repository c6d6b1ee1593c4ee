/*
 * Holds the total and already-downloaded lists, each as one String.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class DownloadPauseState(val totalList: String, val alreadyDownloadList: String)
