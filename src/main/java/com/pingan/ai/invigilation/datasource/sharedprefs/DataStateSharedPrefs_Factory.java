/*
 * Supplies DataStateSharedPrefs to the Dagger graph by taking the Application from its provider
 * and passing it to the DataStateSharedPrefs constructor.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStateSharedPrefs_Factory implements Factory<DataStateSharedPrefs> {
  private final Provider<Application> applicationProvider;

  public DataStateSharedPrefs_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataStateSharedPrefs get() {
    // Nothing is cached, so each call builds a new DataStateSharedPrefs around whichever
    // Application the provider returns at that moment.
    return newInstance(applicationProvider.get());
  }

  public static DataStateSharedPrefs_Factory create(Provider<Application> applicationProvider) {
    return new DataStateSharedPrefs_Factory(applicationProvider);
  }

  public static DataStateSharedPrefs newInstance(Application application) {
    return new DataStateSharedPrefs(application);
  }
}
