/*
 * Gives a DataInCompleteFragment its ViewModel factory. create wraps a factory provider once, and
 * each injectMembers call pulls a factory from that provider and assigns it to the fragment's
 * viewModelFactory field.
 */
package com.pingan.ai.invigilation.ui.dataincomplete;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataInCompleteFragment_MembersInjector implements MembersInjector<DataInCompleteFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataInCompleteFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataInCompleteFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataInCompleteFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataInCompleteFragment instance) {
    // The provider is queried on every call, so repeated injection can hand out a different
    // factory unless the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataInCompleteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The direct field write means viewModelFactory must stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
