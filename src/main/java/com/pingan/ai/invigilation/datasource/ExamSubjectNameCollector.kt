/*
 * Adds the final name segment of each subject path to a caller-owned set, so repeated subjects
 * collapse.
 */
package com.pingan.ai.invigilation.datasource

import java.io.File

internal class ExamSubjectNameCollector(
    private val examSubjectSet: MutableSet<String>
) : (String) -> Unit {
    override fun invoke(subject: String) {
        examSubjectSet += File(subject).name
    }
}
