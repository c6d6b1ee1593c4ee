/*
 * Adapts AppModule's provideObsService method to Dagger's Factory interface for ObsApiService. On
 * each get() it resolves an OkHttpClient and a Configurations from their providers. It then passes
 * both, together with the stored module instance, to the static provideObsService helper, which
 * calls the module method and checks the result. Any caching of the resulting service has to
 * happen outside this class.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.datasource.api.Configurations;
import com.pingan.ai.invigilation.datasource.api.ObsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideObsServiceFactory implements Factory<ObsApiService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Configurations> configsProvider;

  public AppModule_ProvideObsServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Configurations> configsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public ObsApiService get() {
    return provideObsService(module, okHttpClientProvider.get(), configsProvider.get());
  }

  public static AppModule_ProvideObsServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Configurations> configsProvider) {
    return new AppModule_ProvideObsServiceFactory(module, okHttpClientProvider, configsProvider);
  }

  public static ObsApiService provideObsService(AppModule instance, OkHttpClient okHttpClient,
      Configurations configs) {
    // The module method may not return null. checkNotNull throws a NullPointerException carrying
    // this message instead of letting a null ObsApiService reach code that depends on it.
    return Preconditions.checkNotNull(instance.provideObsService(okHttpClient, configs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
