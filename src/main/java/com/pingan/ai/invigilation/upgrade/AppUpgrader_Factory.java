/*
 * Builds AppUpgrader instances for Dagger by pulling an OkHttpClient and a Configurations object
 * from the two stored providers. get resolves both providers on every call and constructs a fresh
 * upgrader. create wraps providers into a factory, and newInstance builds an upgrader directly
 * from values already in hand.
 */
package com.pingan.ai.invigilation.upgrade;

import com.pingan.ai.invigilation.datasource.api.Configurations;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppUpgrader_Factory implements Factory<AppUpgrader> {
  private final Provider<OkHttpClient> okHttpProvider;

  private final Provider<Configurations> configsProvider;

  public AppUpgrader_Factory(
      Provider<OkHttpClient> okHttpProvider, Provider<Configurations> configsProvider) {
    this.okHttpProvider = okHttpProvider;
    this.configsProvider = configsProvider;
  }

  @Override
  public AppUpgrader get() {
    // Arguments are resolved in constructor order, HTTP client first.
    return new AppUpgrader(okHttpProvider.get(), configsProvider.get());
  }

  public static AppUpgrader_Factory create(
      Provider<OkHttpClient> okHttpProvider, Provider<Configurations> configsProvider) {
    return new AppUpgrader_Factory(okHttpProvider, configsProvider);
  }

  public static AppUpgrader newInstance(OkHttpClient okHttp, Configurations configs) {
    return new AppUpgrader(okHttp, configs);
  }
}
