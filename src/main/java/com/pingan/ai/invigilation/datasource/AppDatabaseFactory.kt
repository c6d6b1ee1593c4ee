/*
 * Builds the Room AppDatabase as a function object; each invoke() call constructs a new instance.
 */
package com.pingan.ai.invigilation.datasource

import androidx.room.Room
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.migration_1_2
import com.pingan.ai.invigilation.datasource.db.migration_2_3
import com.pingan.mobilebase.BaseApp

internal object AppDatabaseFactory : () -> AppDatabase {
    override fun invoke(): AppDatabase {
        // The registered migrations carry an "app-database" file from schema 1 through 2 to 3.
        return Room.databaseBuilder(
            BaseApp.appContext,
            AppDatabase::class.java, "app-database"
        )
            .addMigrations(
                migration_1_2,
                migration_2_3
            )
            .build()
    }
}
