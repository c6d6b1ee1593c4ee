package com.pingan.ai.invigilation.datasource.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is a non-null Int, so Room treats 0 as unset and generates the value.
 */
@Entity
data class Indiscipline(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var typeId: Int,
    var type: String,
    var contentId: Int,
    var content: String
)
