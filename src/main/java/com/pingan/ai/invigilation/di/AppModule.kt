/*
 * Provides the app-wide singletons: a shared preferences wrapper, one OkHttpClient, the Room
 * database and two Retrofit services. Both services are built over the same OkHttpClient instance
 * but read different base URLs from Configurations, which the component receives when it is built.
 */
package com.pingan.ai.invigilation.di

import android.app.Application

import androidx.room.Room

import com.pingan.ai.invigilation.datasource.api.ApiService
import com.pingan.ai.invigilation.datasource.api.AppOkHttpClient
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.datasource.api.ObsApiService
import com.pingan.ai.invigilation.datasource.db.AppDatabase
import com.pingan.ai.invigilation.datasource.db.migration_1_2 as Migration_1_2
import com.pingan.ai.invigilation.datasource.db.migration_2_3 as Migration_2_3
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module(includes = [ViewModelModule::class])
class AppModule {
    @Provides
    @Singleton
    fun provideAppDataDownload(application: Application): DataStateSharedPrefs = DataStateSharedPrefs(application)

    @Provides
    @Singleton
    fun provideOkHttpClient(application: Application): OkHttpClient = AppOkHttpClient.create(application)

    /**
     * Opens the file "app-database"; an existing database at version 1 or 2 is moved forward
     * through the listed migrations, and a stored version with no migration path makes Room throw
     * when it opens the database.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase = Room.databaseBuilder(application,
            AppDatabase::class.java, "app-database")
            .addMigrations(Migration_1_2, Migration_2_3)
            .build()

    /**
     * Retrofit requires hostUrl to end with a slash; RxJava2CallAdapterFactory.create() makes each
     * call run on whichever thread subscribes, so callers pick the scheduler.
     */
    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient, configs: Configurations): ApiService = Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(configs.hostUrl)
            .build()
            .create(ApiService::class.java)

    /**
     * Same setup as the API service except for the base URL, which is obsServer.
     */
    @Provides
    @Singleton
    fun provideObsService(okHttpClient: OkHttpClient, configs: Configurations): ObsApiService = Retrofit.Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(configs.obsServer)
        .build()
        .create(ObsApiService::class.java)
}
