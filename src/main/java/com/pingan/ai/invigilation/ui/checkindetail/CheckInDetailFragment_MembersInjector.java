/*
 * Fills two fields of a CheckInDetailFragment, viewModelFactory and toastUtils. injectMembers
 * resolves a value from each held provider and hands it to the matching static setter, which
 * assigns the field directly. Either setter can also be called alone to set one field without
 * going through the providers.
 */
package com.pingan.ai.invigilation.ui.checkindetail;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInDetailFragment_MembersInjector implements MembersInjector<CheckInDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public CheckInDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<CheckInDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new CheckInDetailFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(CheckInDetailFragment instance) {
    // The view model factory is set first and the toast helper second; neither assignment reads
    // the other, so the order only decides which provider is resolved first and which field is
    // left unset if the first provider throws.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(CheckInDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastUtils(CheckInDetailFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
