/*
 * Deletes schedules, students, their update copies and the indiscipline data, then clears the
 * stored exam info.
 */
package com.pingan.ai.invigilation.datasource

import com.pingan.ai.invigilation.datasource.sharedprefs.ExamInfoSharedPrefs

internal suspend fun clearDatabaseBody() {
    db.examDao().let {
        it.deleteSchedules()
        it.deleteStudents()
        it.deleteSchedulesUpdate()
        it.deleteStudentsUpdate()
        it.deleteIndiscipline()
        it.deleteIndisciplineRecord()
    }
    // This runs only after all six DAO deletions above have returned.
    ExamInfoSharedPrefs(false).clear()
}
