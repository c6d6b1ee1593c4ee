/*
 * Fills SplashFragment's viewModelFactory and toastUtils fields. injectMembers takes one value
 * from each provider and hands it to a static setter, factory first and toast helper second. The
 * setters write the fields directly, so both fields must be reachable from this package.
 */
package com.pingan.ai.invigilation.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashFragment's view-model factory and toast helper after the fragment is constructed; both are
 * taken from their providers on each injectMembers call.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public SplashFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  /**
   * create and the constructor do the same thing.
   */
  public static MembersInjector<SplashFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new SplashFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The toast helper is fetched after the factory, so if its provider throws, the factory field
    // is already set.
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(SplashFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastUtils(SplashFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
