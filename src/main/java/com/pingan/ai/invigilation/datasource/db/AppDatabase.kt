package com.pingan.ai.invigilation.datasource.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * @ClassName：AppDatabase
 * @PackageName：com.pingan.ai.invigilation.datasource.db
 */
@Database(
    entities = [ExamDbModel::class, StudentRecord::class], version = 1,
    exportSchema = false
)
/**
 * If either entity's schema changes, raise version, or Room refuses to open an existing database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun examDao(): ExamDbDao

    abstract fun recordsDao(): StudentRecordDao
}
