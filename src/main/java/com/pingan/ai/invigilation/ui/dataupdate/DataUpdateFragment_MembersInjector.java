/*
 * Gives a DataUpdateFragment its ViewModel factory. create stores a factory provider, and each
 * injectMembers call reads one factory from it and assigns it to the fragment's viewModelFactory
 * field.
 */
package com.pingan.ai.invigilation.ui.dataupdate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataUpdateFragment_MembersInjector implements MembersInjector<DataUpdateFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataUpdateFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataUpdateFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataUpdateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataUpdateFragment instance) {
    // The provider is read per injection, so the same or a new factory may arrive depending on its
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataUpdateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Requires viewModelFactory to be non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
