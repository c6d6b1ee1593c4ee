/*
 * Stateless singleton DownloadState case for a finished download.
 */
package com.pingan.ai.invigilation.ui.datadownload

object DownloadComplete : DownloadState()
