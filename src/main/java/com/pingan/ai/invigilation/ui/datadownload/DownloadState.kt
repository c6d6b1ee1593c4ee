/*
 * Sealed base of the states published through DownloadStateObservable.
 */
package com.pingan.ai.invigilation.ui.datadownload

sealed class DownloadState
