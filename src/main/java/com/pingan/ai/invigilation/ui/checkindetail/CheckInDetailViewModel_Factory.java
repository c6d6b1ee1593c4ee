/*
 * Creates a CheckInDetailViewModel from a FaceSdkRepository: get resolves the repository from the
 * held provider on every call and passes it to newInstance, which invokes the constructor, so each
 * call yields a new view model.
 */
package com.pingan.ai.invigilation.ui.checkindetail;

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInDetailViewModel_Factory implements Factory<CheckInDetailViewModel> {
  private final Provider<FaceSdkRepository> faceSdkRepoProvider;

  public CheckInDetailViewModel_Factory(Provider<FaceSdkRepository> faceSdkRepoProvider) {
    this.faceSdkRepoProvider = faceSdkRepoProvider;
  }

  @Override
  public CheckInDetailViewModel get() {
    return newInstance(faceSdkRepoProvider.get());
  }

  public static CheckInDetailViewModel_Factory create(
      Provider<FaceSdkRepository> faceSdkRepoProvider) {
    return new CheckInDetailViewModel_Factory(faceSdkRepoProvider);
  }

  /**
   * Skips the providers for callers that already hold a repository.
   */
  public static CheckInDetailViewModel newInstance(FaceSdkRepository faceSdkRepo) {
    return new CheckInDetailViewModel(faceSdkRepo);
  }
}
