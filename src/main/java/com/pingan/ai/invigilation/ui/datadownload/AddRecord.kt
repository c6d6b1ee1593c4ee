/*
 * A DownloadRecord variant that carries a single string id.
 */
package com.pingan.ai.invigilation.ui.datadownload

internal data class AddRecord(val id: String) : DownloadRecord()
