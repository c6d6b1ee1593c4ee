/*
 * DownloadState case that carries three integers: progress, total and count.
 */
package com.pingan.ai.invigilation.ui.datadownload

data class DownloadProgressing(
    val progress: Int,
    val total: Int,
    val count: Int
) : DownloadState()
