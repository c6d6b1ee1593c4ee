/*
 * Suspends forever; only cancelling the calling coroutine ends this wait.
 */
package com.pingan.ai.invigilation.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.waitForDataSummaryResponse() {
    delay(Long.MAX_VALUE)
}
