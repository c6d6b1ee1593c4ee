/*
 * Injects a ManuallyCheckFragment's view model factory and ToastUtils helper after the fragment
 * exists. injectMembers reads one value from each stored Provider and passes it to the matching
 * static setter, factory before toast helper; each setter is a single direct field write, so the
 * fragment's fields cannot be private. Provider values are read at injection time, not when this
 * injector is built.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManuallyCheckFragment_MembersInjector implements MembersInjector<ManuallyCheckFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public ManuallyCheckFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<ManuallyCheckFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new ManuallyCheckFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(ManuallyCheckFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(ManuallyCheckFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Can be called on its own, for example to replace the toast helper on a fragment; it overwrites
  // whatever the field held.
  public static void injectToastUtils(ManuallyCheckFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
