/*
 * Singleton root graph: the builder takes the Application and Configurations as ready instances,
 * build() creates the graph, and inject() fills the app object's injected members.
 */
package com.pingan.ai.invigilation.di

import android.app.Application

import com.pingan.ai.invigilation.InvigilationApp
import com.pingan.ai.invigilation.datasource.api.Configurations

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, MainActivityModule::class])
interface AppComponent {
    fun configuration(): Configurations
    fun inject(app: InvigilationApp): Unit

    /**
     * Both setters must be called before build(), which throws IllegalStateException if either
     * instance is missing.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): AppComponent.Builder
        @BindsInstance
        fun configurations(configurations: Configurations): AppComponent.Builder
        fun build(): AppComponent
    }
}
