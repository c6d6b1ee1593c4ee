/*
 * Empties schedules and students, then refills both from their update tables, students first.
 */
package com.pingan.ai.invigilation.datasource

 internal suspend fun syncSchedulesUpdateDbBody() {
     db.examDao().run {
         deleteSchedules()
         deleteStudents()
         copyUpdateStudentsTableToStudentsTable()
         copyUpdateSchedulesTableToSchedulesTable()
     }
}
