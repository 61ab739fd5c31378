/*
 * Dagger module that supplies app-wide objects: a singleton Room database seeded from
 * WebcamCatalog when its webcam table is empty, both DAOs taken from that same instance, the
 * activity class to open, and fixed build info. provideAppDatabase blocks the calling thread until
 * seeding ends, so every DAO consumer receives a database that already holds the seeded rows.
 */
package com.telvora.vdawebcam.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.telvora.androidwebcamapp.core.config.BuildConfigProvider
import com.telvora.androidwebcamapp.core.config.BuildConfigProviderImpl
import com.telvora.androidwebcamapp.core.database.WebcamDao
import com.telvora.androidwebcamapp.core.database.WidgetConfigDao
import com.telvora.vdawebcam.db.WebcamCatalog
import com.telvora.vdawebcam.db.WebcamDataBase
import com.telvora.vdawebcam.ui.MainActivity
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideAppDatabase(appContext: Context): WebcamDataBase {
        // With no migrations registered, a schema version mismatch drops and recreates the tables,
        // and the seeding below then refills the now empty webcam table.
        val appDatabase = Room.databaseBuilder(appContext, WebcamDataBase::class.java, "webcams.db")
            .fallbackToDestructiveMigration()
            .build()

        val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        runBlocking {
            ioScope.launch {
                // Fill the database with the default webcams when it is empty
                val webcams = appDatabase.webcamDao().getAll()
                // Any existing row skips seeding, so later launches don't overwrite stored
                // webcams, while an emptied table is reseeded the next time this provider runs.
                if(webcams.isNotEmpty())
                {
                    return@launch
                }

                Timber.i("Init database starts!")
                WebcamCatalog.instance.getWebcams().forEach { webcam->
                    appDatabase.webcamDao().insert(webcam)
                }
                Timber.i("Init database stops!")
            }.join()
        }
        Timber.i("Coroutines done!")
        return appDatabase
    }

    @Provides
    @Singleton
    fun provideWebcamDao(appDatabase: WebcamDataBase): WebcamDao = appDatabase.webcamDao()

    @Provides
    @Singleton
    fun provideSecondaryDao(appDatabase: WebcamDataBase): WidgetConfigDao = appDatabase.secondaryDao()

    /**
     * The cast only changes the static type, since Class generics are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    fun getMainActivityClass(): Class<AppCompatActivity> = MainActivity::class.java as Class<AppCompatActivity>

    @Provides
    fun provideAppInfo(): BuildConfigProvider = BuildConfigProviderImpl(
        /* versionName = */ "4.0.1",
        /* buildTimestamp = */ "20211228233534",
        /* debug = */ false
    )
}
