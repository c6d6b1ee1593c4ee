/*
 * Reads and writes the exam summary held by ScheduleDataStorage, and handles the access code
 * through an ExamSummaryWrapper built around that summary.
 */
package com.pingan.ai.invigilation.datasource.repository

import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummary
import com.pingan.ai.invigilation.datasource.diskstorage.ExamSummaryWrapper
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExamSummaryRepository @Inject constructor(
    private val storage: ScheduleDataStorage
) {

    /**
     * Builds a new wrapper over a freshly read summary on each call, so the code is saved against
     * the latest stored summary.
     */
    suspend fun saveAccessCode(accessCode: String) {
        ExamSummaryWrapper(storage.readExamSummary(), storage).saveAccessCode(accessCode)
    }

    fun getAccessCode() =
        ExamSummaryWrapper(storage.readExamSummary(), storage).readAccessCode()

    fun getSummary(): ExamSummary {
        return storage.readExamSummary()
    }

    fun saveSummary(summary: ExamSummary) {
        storage.saveExamSummary(summary)
    }

}
