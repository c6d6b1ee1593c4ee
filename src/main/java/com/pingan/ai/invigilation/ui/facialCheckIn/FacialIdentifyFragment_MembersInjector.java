/*
 * Completes a FacialIdentifyFragment after construction by assigning its view model factory and
 * its ToastUtils helper. injectMembers takes one value from each Provider, factory first, then
 * toast helper, and writes them straight into the fragment's fields, which must therefore be
 * visible within this package. The two static methods perform each assignment alone, for callers
 * already holding the value.
 */
package com.pingan.ai.invigilation.ui.facialCheckIn;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacialIdentifyFragment_MembersInjector implements MembersInjector<FacialIdentifyFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Resolved anew on every injectMembers call, not once in the constructor.
  private final Provider<ToastUtils> toastUtilsProvider;

  public FacialIdentifyFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<FacialIdentifyFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new FacialIdentifyFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(FacialIdentifyFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Nothing here checks for null; whatever the Provider returns is stored as is.
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(FacialIdentifyFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastUtils(FacialIdentifyFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
