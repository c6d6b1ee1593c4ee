/*
 * Adapts AppModule's provideApiService method to Dagger's Factory interface for ApiService. On
 * each get() it resolves an OkHttpClient and a Configurations from their providers. It then passes
 * both, together with the stored module instance, to the static provideApiService helper, which
 * calls the module method and checks the result. Any caching of the resulting ApiService has to
 * happen outside this class.
 */
package com.pingan.ai.invigilation.di;

import com.pingan.ai.invigilation.datasource.api.ApiService;
import com.pingan.ai.invigilation.datasource.api.Configurations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Configurations> configsProvider;

  public AppModule_ProvideApiServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Configurations> configsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, okHttpClientProvider.get(), configsProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Configurations> configsProvider) {
    return new AppModule_ProvideApiServiceFactory(module, okHttpClientProvider, configsProvider);
  }

  public static ApiService provideApiService(AppModule instance, OkHttpClient okHttpClient,
      Configurations configs) {
    // The module method may not return null. checkNotNull throws a NullPointerException carrying
    // this message instead of letting a null ApiService reach code that depends on it.
    return Preconditions.checkNotNull(instance.provideApiService(okHttpClient, configs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
