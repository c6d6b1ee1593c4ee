/*
 * Room entity for one examinee arrival: the schedule, time, captured photo name and path,
 * comparison score and camera. uploadState starts at 0 unless the caller sets it.
 */
package com.pingan.ai.invigilation.datasource.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This table name is shared by the entity annotation, and the 2→3 migration creates a table under
 * this same literal name.
 */
const val TABLE_NAME_CHECK_IN_RECORD = "checkInTable"

/**
 * CheckIn表存考生到达记录
*/
@Entity(tableName = TABLE_NAME_CHECK_IN_RECORD)
data class CheckInRecord(
        @PrimaryKey(autoGenerate = true) @ColumnInfo var id: Int,
        @ColumnInfo var scheduleId: String,
        @ColumnInfo var time: String,
        @ColumnInfo var photoName: String,
        @ColumnInfo var photoPath: String,
        @ColumnInfo var compareScore: String,
        @ColumnInfo var cameraId: String,
        @ColumnInfo var uploadState: Int = 0
)
