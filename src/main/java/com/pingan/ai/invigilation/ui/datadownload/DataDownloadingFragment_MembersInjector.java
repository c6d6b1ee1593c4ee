/*
 * Sets the viewModelFactory and toastUtils fields of a DataDownloadingFragment. injectMembers
 * calls each held provider once and passes the result to the matching static setter. The setters
 * are plain field assignments, so calling one again overwrites the earlier value.
 */
package com.pingan.ai.invigilation.ui.datadownload;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataDownloadingFragment_MembersInjector implements MembersInjector<DataDownloadingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public DataDownloadingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<DataDownloadingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new DataDownloadingFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(DataDownloadingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the view model factory is set; if the factory provider throws, this line is never
    // reached and toastUtils keeps its previous value.
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(DataDownloadingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Usable on its own to set only the toast helper without touching viewModelFactory.
   */
  public static void injectToastUtils(DataDownloadingFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
