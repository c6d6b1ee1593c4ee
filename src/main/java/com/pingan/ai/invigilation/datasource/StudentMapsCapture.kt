/*
 * Stores the most recent map it receives into a shared reference, replacing any earlier one.
 */
package com.pingan.ai.invigilation.datasource

import kotlin.jvm.internal.Ref

internal class StudentMapsCapture(
    private val maps: Ref.ObjectRef<Map<String, String>>
) : (Map<String, String>) -> Unit {
    override fun invoke(map: Map<String, String>) {
        maps.element = map
    }
}
