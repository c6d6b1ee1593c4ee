/*
 * Fills two fields of a DataUploadViewFragment: its ViewModel factory and a ToastUtils instance.
 * create stores one provider for each, and each injectMembers call pulls a value from both
 * providers and assigns them to the fragment through the two static setters.
 */
package com.pingan.ai.invigilation.ui.dataupload;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataUploadViewFragment_MembersInjector implements MembersInjector<DataUploadViewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Kept separate from the factory provider so each dependency can be scoped on its own.
   */
  private final Provider<ToastUtils> toastUtilsProvider;

  public DataUploadViewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<DataUploadViewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new DataUploadViewFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(DataUploadViewFragment instance) {
    // The factory is read and assigned before ToastUtils, so if the toast provider throws, the
    // fragment is left with only viewModelFactory set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(DataUploadViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field directly, so toastUtils must stay non-private; the static form lets a caller
   * set it without a provider.
   */
  public static void injectToastUtils(DataUploadViewFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
