/*
 * Fills StudentCheckInStateSearchFragment's viewModelFactory and toastUtils fields for injection.
 * injectMembers fetches one value from each provider and passes it to a static setter that writes
 * the field directly, so both fields must be visible from this package.
 */
package com.pingan.ai.invigilation.ui.studentcheckinsearch;

import androidx.lifecycle.ViewModelProvider;

import com.pingan.ai.invigilation.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets StudentCheckInStateSearchFragment's view-model factory and toast helper after the fragment is constructed; both are
 * taken from their providers on each injectMembers call.
 */
public final class StudentCheckInStateSearchFragment_MembersInjector implements MembersInjector<StudentCheckInStateSearchFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public StudentCheckInStateSearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static MembersInjector<StudentCheckInStateSearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ToastUtils> toastUtilsProvider) {
    // Same as calling the constructor.
    return new StudentCheckInStateSearchFragment_MembersInjector(viewModelFactoryProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(StudentCheckInStateSearchFragment instance) {
    // The factory is set first and the toast helper second; a provider that throws stops the rest,
    // leaving the later field unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static void injectViewModelFactory(StudentCheckInStateSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The static setters also work without the providers, using values the caller already holds.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToastUtils(StudentCheckInStateSearchFragment instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
