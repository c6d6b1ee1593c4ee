/*
 * Adapts AppModule's provideOkHttpClient method to Dagger's Factory interface for OkHttpClient. On
 * each get() it takes the Application from its provider and passes it, with the stored module
 * instance, to the static helper that calls the module method.
 */
package com.pingan.ai.invigilation.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, applicationProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, applicationProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance, Application application) {
    // A null client is rejected here: checkNotNull throws a NullPointerException with this message
    // rather than handing null to the service factories.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
