/*
 * Adapts AppModule's provideAppDataDownload method to Dagger's Factory interface for
 * DataStateSharedPrefs. On each get() it takes the Application from its provider and passes it,
 * with the stored module instance, to the static helper that calls the module method.
 */
package com.pingan.ai.invigilation.di;

import android.app.Application;

import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDataDownloadFactory implements Factory<DataStateSharedPrefs> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppDataDownloadFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataStateSharedPrefs get() {
    return provideAppDataDownload(module, applicationProvider.get());
  }

  public static AppModule_ProvideAppDataDownloadFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppDataDownloadFactory(module, applicationProvider);
  }

  public static DataStateSharedPrefs provideAppDataDownload(AppModule instance,
      Application application) {
    // A null result from the module method is rejected here: checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppDataDownload(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
