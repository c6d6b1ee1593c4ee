/*
 * Record message carrying a deferred that is to be completed with a HashSet of string ids.
 */
package com.pingan.ai.invigilation.ui.datadownload

import java.util.HashSet
import kotlinx.coroutines.CompletableDeferred

internal data class GetRecords(val response: CompletableDeferred<HashSet<String>>) : DownloadRecord()
