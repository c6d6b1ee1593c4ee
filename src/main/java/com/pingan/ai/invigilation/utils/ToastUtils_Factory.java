/*
 * Supplies ToastUtils objects for Dagger, each built around the Application taken from the stored
 * provider. get constructs a new instance on each call, while newInstance skips the provider and
 * uses a given Application.
 */
package com.pingan.ai.invigilation.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastUtils_Factory implements Factory<ToastUtils> {
  private final Provider<Application> applicationProvider;

  public ToastUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ToastUtils get() {
    return new ToastUtils(applicationProvider.get());
  }

  public static ToastUtils_Factory create(Provider<Application> applicationProvider) {
    return new ToastUtils_Factory(applicationProvider);
  }

  public static ToastUtils newInstance(Application application) {
    return new ToastUtils(application);
  }
}
