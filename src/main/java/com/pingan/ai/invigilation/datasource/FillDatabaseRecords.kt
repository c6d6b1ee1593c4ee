/*
 * Rebuilds the records table: it clears the table, walks the schedules directory collecting one
 * record per student entry, then inserts them all in one call.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.db.StudentRecord

internal fun fillDatabaseRecords() {
    val schoolName = ExamDataManager.schoolName

    val records = mutableListOf<StudentRecord>()

    ExamDataManager.db.recordsDao().clearRecords()

    ExamDataManager.iterateSchedulesDir(
        collector = FillDatabaseRecordCollector(
            schoolName = schoolName,
            records = records
        )
    )

    ExamDataManager.db.recordsDao().insertAll(*records.toTypedArray())
}
