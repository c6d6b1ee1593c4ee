/*
 * Pairs a DownloadPauseState with an id that can be left out.
 */
package com.pingan.ai.invigilation.ui.datadownload.pojo

data class DownloadPauseLocalStorage(val id: String = "", val state: DownloadPauseState)
