package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * ExamSummary 存储在 ExamInfoSharedPrefs, 考试概述
 */
object ExamSummaryRepository {
    /**
     * 该函数返回的是 Summary, 而不是 Summary?, 调用者不用担心它为 null
     * @see Summary
     */
    fun getExamSummaryAsync(): Deferred<Summary> = GlobalScope.async {
        // GlobalScope ties this read to no caller's lifecycle, so it is never cancelled with one.
        ExamInfoSharedPrefs(false).getSummary()
    }
}
