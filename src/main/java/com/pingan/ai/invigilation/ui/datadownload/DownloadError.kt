/*
 * Stateless singleton DownloadState case for a failed download, carrying no error details.
 */
package com.pingan.ai.invigilation.ui.datadownload

object DownloadError : DownloadState()
