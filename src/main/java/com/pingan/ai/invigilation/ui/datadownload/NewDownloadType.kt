/*
 * Stateless singleton case of the sealed DownloadType hierarchy, alongside ContinueDownloadType.
 */
package com.pingan.ai.invigilation.ui.datadownload

object NewDownloadType : DownloadType()
