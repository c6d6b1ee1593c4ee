/*
 * Declares the Room database over nine entity tables at schema version 2 and exposes two DAOs.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * @ClassName：AppDatabase
 * @PackageName：com.pingan.ai.invigilation.datasource.db
 */
@Database(
    entities = [StudentRecord::class, Schedules::class, SchedulesUpdate::class, Students::class, StudentsUpdate::class,
        Indiscipline::class, IndisciplineRecord::class, CheckInRecord::class, CheckInConfirmRecord::class], version = 2,
    exportSchema = false
)
/**
 * Room generates the concrete subclass and implements both abstract DAO getters.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun examDao(): ExamDbDao

    abstract fun recordsDao(): StudentRecordDao
}
