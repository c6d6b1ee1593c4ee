/*
 * Produces a ScheduleDataStorage from an Application provider. get() resolves the Application and
 * passes it through newInstance to the constructor.
 */
package com.pingan.ai.invigilation.datasource.diskstorage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleDataStorage_Factory implements Factory<ScheduleDataStorage> {
  private final Provider<Application> appProvider;

  public ScheduleDataStorage_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ScheduleDataStorage get() {
    // Each call builds a separate ScheduleDataStorage, because this factory keeps no instance of
    // its own.
    return newInstance(appProvider.get());
  }

  public static ScheduleDataStorage_Factory create(Provider<Application> appProvider) {
    return new ScheduleDataStorage_Factory(appProvider);
  }

  public static ScheduleDataStorage newInstance(Application app) {
    return new ScheduleDataStorage(app);
  }
}
