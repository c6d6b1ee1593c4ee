/*
 * Sealed base for the internal record messages AddRecord and GetRecords.
 */
package com.pingan.ai.invigilation.ui.datadownload

internal sealed class DownloadRecord
