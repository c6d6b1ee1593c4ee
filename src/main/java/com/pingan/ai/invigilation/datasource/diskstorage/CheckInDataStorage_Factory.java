/*
 * Produces a CheckInDataStorage from the Application supplied by a provider. get() fetches the
 * Application and hands it to newInstance, which calls the constructor.
 */
package com.pingan.ai.invigilation.datasource.diskstorage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInDataStorage_Factory implements Factory<CheckInDataStorage> {
  private final Provider<Application> applicationProvider;

  public CheckInDataStorage_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CheckInDataStorage get() {
    // Nothing is cached, so each call wraps the current Application in a new storage object.
    return newInstance(applicationProvider.get());
  }

  public static CheckInDataStorage_Factory create(Provider<Application> applicationProvider) {
    return new CheckInDataStorage_Factory(applicationProvider);
  }

  public static CheckInDataStorage newInstance(Application application) {
    return new CheckInDataStorage(application);
  }
}
