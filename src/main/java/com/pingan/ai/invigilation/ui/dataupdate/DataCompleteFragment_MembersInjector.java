/*
 * Gives a DataCompleteFragment its ViewModel factory. A component builds this injector once
 * through create, and each injectMembers call reads one factory from the stored provider and
 * assigns it to the fragment.
 */
package com.pingan.ai.invigilation.ui.dataupdate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataCompleteFragment_MembersInjector implements MembersInjector<DataCompleteFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataCompleteFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataCompleteFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataCompleteFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataCompleteFragment instance) {
    // A fresh provider lookup happens per injection, so sharing across fragments depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataCompleteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Written directly, so the field cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
