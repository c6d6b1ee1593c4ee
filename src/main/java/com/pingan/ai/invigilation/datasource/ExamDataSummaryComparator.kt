/*
 * Orders pairs by their String first element in natural order, ignoring the second element
 * entirely.
 */
package com.pingan.ai.invigilation.datasource

import java.util.Comparator

import kotlin.comparisons.compareValues

class ExamDataSummaryComparator<T : Pair<String, *>> : Comparator<T> {
    override fun compare(first: T, second: T): Int = compareValues(first.first, second.first)
}
