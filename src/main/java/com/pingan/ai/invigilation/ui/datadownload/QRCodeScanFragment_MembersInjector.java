/*
 * Injects a QRCodeScanFragment with a ToastUtils and a ViewModelProvider.Factory. Unlike the other
 * injectors here that set a toast helper, the toast provider comes first, and its field and setter
 * are named toastUtil. injectMembers resolves both providers in constructor order and assigns the
 * fields through the two static setters.
 */
package com.pingan.ai.invigilation.ui.datadownload;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeScanFragment_MembersInjector implements MembersInjector<QRCodeScanFragment> {
  private final Provider<ToastUtils> toastUtilProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QRCodeScanFragment_MembersInjector(Provider<ToastUtils> toastUtilProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.toastUtilProvider = toastUtilProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QRCodeScanFragment> create(Provider<ToastUtils> toastUtilProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QRCodeScanFragment_MembersInjector(toastUtilProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QRCodeScanFragment instance) {
    // The toast helper is assigned before the factory is resolved, so an exception from the
    // factory provider leaves toastUtil set and viewModelFactory unchanged.
    injectToastUtil(instance, toastUtilProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectToastUtil(QRCodeScanFragment instance, ToastUtils toastUtil) {
    instance.toastUtil = toastUtil;
  }

  public static void injectViewModelFactory(QRCodeScanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
