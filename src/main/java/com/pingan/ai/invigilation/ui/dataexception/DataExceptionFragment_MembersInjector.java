/*
 * Gives a DataExceptionFragment its ViewModel factory. A Dagger component calls create once with a
 * factory provider, then calls injectMembers for each fragment instance, which asks the provider
 * for a factory and writes it into the fragment's viewModelFactory field.
 */
package com.pingan.ai.invigilation.ui.dataexception;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataExceptionFragment_MembersInjector implements MembersInjector<DataExceptionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataExceptionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataExceptionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataExceptionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataExceptionFragment instance) {
    // get() is called on every injection, so whether fragments share one factory depends on how
    // the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataExceptionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is assigned directly, so it must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
