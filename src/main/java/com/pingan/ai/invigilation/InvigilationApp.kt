package com.pingan.ai.invigilation

import android.app.Activity
import com.pingan.ai.invigilation.datasource.api.Configurations
import com.pingan.ai.invigilation.di.DaggerAppComponent
import com.pingan.mobilebase.BaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

/**
 * The manifest's Application: sets the base library's app context, then builds the object graph
 * with the server settings and injects itself.
 */
class InvigilationApp : BaseApp(), HasActivityInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder()
            .application(this)
            .configurations(Configurations.load(this))
            .build()
            .inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector
}
