package com.pingan.ai.invigilation.datasource

 suspend fun syncSchedulesUpdateDb() {
     db.examDao().run {
         // The main tables are emptied first, so only rows from the update tables remain.
         deleteSchedules()
         deleteStudents()
         copyUpdateStudentsTableToStudentsTable()
         copyUpdateSchedulesTableToSchedulesTable()
     }
}
