/*
 * Stateless singleton DownloadState case for a paused download.
 */
package com.pingan.ai.invigilation.ui.datadownload

object PauseDownloading : DownloadState()
