/*
 * Supplies AppDatabase through Dagger's Factory interface. get resolves the Application from its
 * provider and passes it, with the module, to the static provideAppDatabase. That method calls the
 * module and rejects a null result.
 */
package com.pingan.ai.invigilation.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.pingan.ai.invigilation.datasource.db.AppDatabase;

/**
 * Delegates database creation to AppModule.provideAppDatabase.
 */
public final class AppModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Every get call resolves the Application again and calls the module again, since this class
    // caches no result.
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Application application) {
    // A null from the module throws with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideAppDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
