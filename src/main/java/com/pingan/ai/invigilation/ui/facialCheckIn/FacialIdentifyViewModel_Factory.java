/*
 * Produces FacialIdentifyViewModel instances around a FaceSdkRepository taken from a Provider. The
 * Provider is read only inside get(), so the repository is obtained when a view model is
 * requested, and each call yields a new view model.
 */
package com.pingan.ai.invigilation.ui.facialCheckIn;

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacialIdentifyViewModel_Factory implements Factory<FacialIdentifyViewModel> {
  private final Provider<FaceSdkRepository> faceSdkRepoProvider;

  public FacialIdentifyViewModel_Factory(Provider<FaceSdkRepository> faceSdkRepoProvider) {
    this.faceSdkRepoProvider = faceSdkRepoProvider;
  }

  @Override
  public FacialIdentifyViewModel get() {
    return newInstance(faceSdkRepoProvider.get());
  }

  public static FacialIdentifyViewModel_Factory create(
      Provider<FaceSdkRepository> faceSdkRepoProvider) {
    return new FacialIdentifyViewModel_Factory(faceSdkRepoProvider);
  }

  // Builds the view model from a repository the caller already holds, without going through a
  // Provider.
  public static FacialIdentifyViewModel newInstance(FaceSdkRepository faceSdkRepo) {
    return new FacialIdentifyViewModel(faceSdkRepo);
  }
}
