/*
 * Works like StudentMapsCapture: each call overwrites the shared reference, so only the last map
 * received remains.
 */
package com.pingan.ai.invigilation.datasource

import kotlin.jvm.internal.Ref

internal class StudentMapsSecondCapture(
    private val maps: Ref.ObjectRef<Map<String, String>>
) : (Map<String, String>) -> Unit {
    override fun invoke(map: Map<String, String>) {
        maps.element = map
    }
}
