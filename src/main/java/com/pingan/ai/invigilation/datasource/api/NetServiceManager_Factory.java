/*
 * Builds NetServiceManager objects from four providers: an OkHttpClient, an ApiService, an
 * ObsApiService and a Configurations. create and the constructor only store the providers. Each
 * get() call asks all four for a value and forwards them to newInstance, which calls the
 * NetServiceManager constructor in that fixed order.
 */
package com.pingan.ai.invigilation.datasource.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetServiceManager_Factory implements Factory<NetServiceManager> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ObsApiService> obsApiServiceProvider;

  private final Provider<Configurations> configurationsProvider;

  public NetServiceManager_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider, Provider<ObsApiService> obsApiServiceProvider,
      Provider<Configurations> configurationsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.obsApiServiceProvider = obsApiServiceProvider;
    this.configurationsProvider = configurationsProvider;
  }

  @Override
  public NetServiceManager get() {
    // Nothing is cached here, so every call builds a new NetServiceManager; whether the four
    // arguments are shared objects depends only on the providers passed in.
    return newInstance(okHttpClientProvider.get(), apiServiceProvider.get(), obsApiServiceProvider.get(), configurationsProvider.get());
  }

  public static NetServiceManager_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiService> apiServiceProvider, Provider<ObsApiService> obsApiServiceProvider,
      Provider<Configurations> configurationsProvider) {
    return new NetServiceManager_Factory(okHttpClientProvider, apiServiceProvider, obsApiServiceProvider, configurationsProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies build the manager without providers; the
   * argument order must match the NetServiceManager constructor.
   */
  public static NetServiceManager newInstance(OkHttpClient okHttpClient, ApiService apiService,
      ObsApiService obsApiService, Configurations configurations) {
    return new NetServiceManager(okHttpClient, apiService, obsApiService, configurations);
  }
}
