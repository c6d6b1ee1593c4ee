/*
 * A value holder compared by content: a count, string pairs and two string sets.
 */
package com.pingan.ai.invigilation.datasource

import kotlin.Pair

data class DataSummary(
    val numberOfStudents: Int,
    val missingFeaStudentSet: List<Pair<String, String>>,
    val examDays: Set<String>,
    val examSubjects: Set<String>
)
