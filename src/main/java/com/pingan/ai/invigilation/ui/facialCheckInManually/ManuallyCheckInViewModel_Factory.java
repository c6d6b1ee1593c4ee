/*
 * Creates ManuallyCheckInViewModel instances, each wrapping the FaceSdkRepository returned by a
 * Provider at the moment get() is called. create only stores the Provider, so building this
 * factory obtains no repository.
 */
package com.pingan.ai.invigilation.ui.facialCheckInManually;

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManuallyCheckInViewModel_Factory implements Factory<ManuallyCheckInViewModel> {
  private final Provider<FaceSdkRepository> faceSdkRepoProvider;

  public ManuallyCheckInViewModel_Factory(Provider<FaceSdkRepository> faceSdkRepoProvider) {
    this.faceSdkRepoProvider = faceSdkRepoProvider;
  }

  @Override
  public ManuallyCheckInViewModel get() {
    // Every call returns a separate view model; whether they share one repository depends on the
    // Provider's binding.
    return newInstance(faceSdkRepoProvider.get());
  }

  public static ManuallyCheckInViewModel_Factory create(
      Provider<FaceSdkRepository> faceSdkRepoProvider) {
    return new ManuallyCheckInViewModel_Factory(faceSdkRepoProvider);
  }

  public static ManuallyCheckInViewModel newInstance(FaceSdkRepository faceSdkRepo) {
    return new ManuallyCheckInViewModel(faceSdkRepo);
  }
}
