/*
 * Sets two fields on an existing ExperienceFragment: its view model factory and its check-in
 * adapter. injectMembers pulls one value from each Provider and assigns the factory first, then
 * the adapter; the static inject methods each do one of those assignments for callers that hold
 * the value directly. The fields are written directly, so they cannot be private in the fragment.
 */
package com.pingan.ai.invigilation.ui.demonstrate;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExperienceFragment_MembersInjector implements MembersInjector<ExperienceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ExperienceCheckInAdapter> experienceAdapterProvider;

  public ExperienceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExperienceCheckInAdapter> experienceAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.experienceAdapterProvider = experienceAdapterProvider;
  }

  public static MembersInjector<ExperienceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExperienceCheckInAdapter> experienceAdapterProvider) {
    return new ExperienceFragment_MembersInjector(viewModelFactoryProvider, experienceAdapterProvider);
  }

  @Override
  public void injectMembers(ExperienceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The adapter is read from its Provider on every injection; if that Provider is the unscoped
    // ExperienceCheckInAdapter_Factory, each injected fragment receives a new adapter.
    injectExperienceAdapter(instance, experienceAdapterProvider.get());
  }

  public static void injectViewModelFactory(ExperienceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectExperienceAdapter(ExperienceFragment instance,
      ExperienceCheckInAdapter experienceAdapter) {
    instance.experienceAdapter = experienceAdapter;
  }
}
