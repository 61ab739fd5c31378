/*
 * Room database over the WebcamData and WidgetConfig tables, with one abstract DAO accessor per
 * entity that Room's generated code implements.
 */
package com.telvora.vdawebcam.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvora.androidwebcamapp.core.database.WebcamData
import com.telvora.androidwebcamapp.core.database.WebcamDao
import com.telvora.androidwebcamapp.core.database.WidgetConfig
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao

/**
 * Raising version drops stored rows, because AppModule builds this database with destructive
 * migration.
 */
@Database(
    entities = [WebcamData::class, WidgetConfig::class],
    version = 2
)
abstract class WebcamDataBase : RoomDatabase() {
    abstract fun webcamDao(): WebcamDao
    abstract fun secondaryDao(): WidgetConfigDao
}
