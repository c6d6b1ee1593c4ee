/*
 * Creates a DataDownloadStateRepository backed by a DataStateSharedPrefs object. get() fetches the
 * prefs from appSateSpProvider and passes them through newInstance to the constructor.
 */
package com.pingan.ai.invigilation.datasource.repository;

import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDownloadStateRepository_Factory implements Factory<DataDownloadStateRepository> {
  private final Provider<DataStateSharedPrefs> appSateSpProvider;

  public DataDownloadStateRepository_Factory(Provider<DataStateSharedPrefs> appSateSpProvider) {
    this.appSateSpProvider = appSateSpProvider;
  }

  @Override
  public DataDownloadStateRepository get() {
    // Each call gives a new repository; whether those repositories read and write the same prefs
    // object depends on what appSateSpProvider returns.
    return newInstance(appSateSpProvider.get());
  }

  public static DataDownloadStateRepository_Factory create(
      Provider<DataStateSharedPrefs> appSateSpProvider) {
    return new DataDownloadStateRepository_Factory(appSateSpProvider);
  }

  public static DataDownloadStateRepository newInstance(DataStateSharedPrefs appSateSp) {
    return new DataDownloadStateRepository(appSateSp);
  }
}
