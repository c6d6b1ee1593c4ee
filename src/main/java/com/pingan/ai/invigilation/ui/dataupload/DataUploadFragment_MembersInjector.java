/*
 * Gives a DataUploadFragment its ViewModel factory. create stores a factory provider, and each
 * injectMembers call pulls one factory from it and writes it into the fragment's viewModelFactory
 * field.
 */
package com.pingan.ai.invigilation.ui.dataupload;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataUploadFragment_MembersInjector implements MembersInjector<DataUploadFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataUploadFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataUploadFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataUploadFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataUploadFragment instance) {
    // The provider is called on every injection, so scoping decides whether fragments share a
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DataUploadFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment needs a non-private field.
    instance.viewModelFactory = viewModelFactory;
  }
}
