/*
 * Checks that migration_2_3 creates checkInTable and checkInConfirmTable exactly as Room builds
 * them. It reads both tables' schema from a new in-memory database, drops the tables, runs the
 * migration on the same connection, and compares the re-read TableInfo with the first.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.Room
import androidx.room.util.TableInfo
import com.pingan.ai.invigilation.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DatabaseMigrationsTest {
    @Test
    fun migrationTwoToThreeMakesTheCheckInTablesThatRoomExpects() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val sql = database.openHelper.writableDatabase
        val tables = listOf("checkInTable", "checkInConfirmTable")
        val expected = tables.map { TableInfo.read(sql, it) }
        // Dropping the tables first means the tables compared afterwards are the ones the
        // migration created.
        tables.forEach { sql.execSQL("drop table $it") }
        migration_2_3.migrate(sql)
        assertEquals(expected, tables.map { TableInfo.read(sql, it) })
        database.close()
    }
}
