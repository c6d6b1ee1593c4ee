/*
 * Stateless singleton subtype of DownloadType, adding no members of its own.
 */
package com.pingan.ai.invigilation.ui.datadownload

object UpdateDownloadType : DownloadType()
