/*
 * Supplies SharedPrefsManager to the Dagger graph by taking the Application from its provider and
 * passing it to the SharedPrefsManager constructor.
 */
package com.pingan.ai.invigilation.datasource.sharedprefs;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsManager_Factory implements Factory<SharedPrefsManager> {
  private final Provider<Application> applicationProvider;

  public SharedPrefsManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefsManager get() {
    // Nothing is cached, so each call builds a new SharedPrefsManager around whichever Application
    // the provider returns at that moment.
    return newInstance(applicationProvider.get());
  }

  public static SharedPrefsManager_Factory create(Provider<Application> applicationProvider) {
    return new SharedPrefsManager_Factory(applicationProvider);
  }

  public static SharedPrefsManager newInstance(Application application) {
    return new SharedPrefsManager(application);
  }
}
