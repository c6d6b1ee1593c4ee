/*
 * Creates an AppUpgradeRepository around the Application taken from a provider. get() resolves
 * that Application and calls newInstance, which runs the constructor.
 */
package com.pingan.ai.invigilation.datasource.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpgradeRepository_Factory implements Factory<AppUpgradeRepository> {
  private final Provider<Application> applicationProvider;

  public AppUpgradeRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpgradeRepository get() {
    // The Application is fetched anew on each call, and a new repository is returned every time.
    return newInstance(applicationProvider.get());
  }

  public static AppUpgradeRepository_Factory create(Provider<Application> applicationProvider) {
    return new AppUpgradeRepository_Factory(applicationProvider);
  }

  public static AppUpgradeRepository newInstance(Application application) {
    return new AppUpgradeRepository(application);
  }
}
