/*
 * Fills the viewModelFactory field of a DataDownloadValidationFragment that already exists, for
 * Dagger member injection. The factory is taken from the held Provider each time injectMembers
 * runs, so whether fragments share one factory depends on how that Provider is bound.
 */
package com.pingan.ai.invigilation.ui.datavalidation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataDownloadValidationFragment_MembersInjector implements MembersInjector<DataDownloadValidationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DataDownloadValidationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DataDownloadValidationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DataDownloadValidationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DataDownloadValidationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static so a caller holding a factory can set the field without any Provider; the field is
  // written directly from this class, so it cannot be private in the fragment.
  public static void injectViewModelFactory(DataDownloadValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
