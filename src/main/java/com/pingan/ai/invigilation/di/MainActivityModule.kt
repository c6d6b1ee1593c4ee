/*
 * Gives MainActivity an injector subcomponent that installs FragmentsModule, so the activity's
 * subcomponent parents all fragment injectors.
 */
package com.pingan.ai.invigilation.di

import com.pingan.ai.invigilation.ui.MainActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MainActivityModule {

    @ContributesAndroidInjector(modules = [FragmentsModule::class])
    abstract fun contributeMainActivity(): MainActivity
}
