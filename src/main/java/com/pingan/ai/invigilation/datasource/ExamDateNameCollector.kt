/*
 * Adds the final name segment of each date path to a caller-owned set, so repeats collapse.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal class ExamDateNameCollector(
    private val examDateSet: MutableSet<String>
) : (String) -> Unit {
    override fun invoke(date: String) {
        examDateSet += File(date).name
    }
}
