package com.pingan.ai.invigilation.utils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Gate for worker coroutines: after [setup] every [pause] call suspends until [resume].
 */
class CoroutinesPauser(private val scope: CoroutineScope) {
    @Volatile
    private var gate: CompletableDeferred<Unit>? = null

    fun setup() {
        if (gate == null) gate = CompletableDeferred(scope.coroutineContext[Job])
    }

    suspend fun pause() {
        gate?.await()
    }

    fun resume() {
        gate?.complete(Unit)
        gate = null
    }
}
