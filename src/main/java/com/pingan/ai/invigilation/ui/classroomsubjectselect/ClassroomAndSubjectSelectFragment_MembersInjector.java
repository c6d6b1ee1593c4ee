/*
 * Populates a ClassroomAndSubjectSelectFragment with a ViewModelProvider.Factory and a ToastUtils.
 * injectMembers pulls one value from each provider given to the constructor or create and writes
 * them into the fragment's viewModelFactory and toastUtils fields through two static setters.
 * Because the setters assign the fields directly from another class, those fields must not be
 * private and must stay visible within this package.
 */
package com.pingan.ai.invigilation.ui.classroomsubjectselect;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassroomAndSubjectSelectFragment_MembersInjector implements MembersInjector<ClassroomAndSubjectSelectFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public ClassroomAndSubjectSelectFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<ClassroomAndSubjectSelectFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    return new ClassroomAndSubjectSelectFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(ClassroomAndSubjectSelectFragment instance) {
    // Providers are resolved when injectMembers runs, not when this injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(ClassroomAndSubjectSelectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastUtils(ClassroomAndSubjectSelectFragment instance,
      ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
