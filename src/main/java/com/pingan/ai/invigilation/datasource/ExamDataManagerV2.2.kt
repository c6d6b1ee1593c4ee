package com.pingan.ai.invigilation.datasource

import android.content.Context
import androidx.room.Room
import com.google.gson.stream.JsonReader
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.migration_1_2
import com.pingan.ai.invigilation.datasource.db.migration_2_3
import com.pingan.mobilebase.BaseApp

/**
 * Created on first access. Room can upgrade an older database only through the listed migrations,
 * in version order.
 */
private val db: AppDatabase by lazy {
    Room.databaseBuilder(BaseApp.getAppContext() as Context, AppDatabase::class.java, "app-database")
            .addMigrations(migration_1_2, migration_2_3)
            .build()
}

/**
 * 解析JsonArray数据
 * @param block 需要实现的解析功能
 */
fun JsonReader.parseArray(block: (jsonReader: JsonReader) -> Unit) {
    // The block must read every element, or endArray() throws.
    beginArray()
    block.invoke(this)
    endArray()
}

fun JsonReader.parseObject(block: (jsonReader: JsonReader) -> Unit) {
    beginObject()
    block.invoke(this)
    endObject()
}
