/*
 * Stateless singleton case of the sealed DownloadType hierarchy.
 */
package com.pingan.ai.invigilation.ui.datadownload

object ContinueDownloadType : DownloadType()
