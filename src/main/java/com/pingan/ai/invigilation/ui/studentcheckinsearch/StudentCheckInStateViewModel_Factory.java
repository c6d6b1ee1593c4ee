/*
 * Builds StudentCheckInStateViewModel for injection. The face SDK repository provider is kept and
 * only asked when get() runs.
 */
package com.pingan.ai.invigilation.ui.studentcheckinsearch;

import com.pingan.ai.invigilation.datasource.repository.FaceSdkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new StudentCheckInStateViewModel around the FaceSdkRepository of its provider.
 */
public final class StudentCheckInStateViewModel_Factory implements Factory<StudentCheckInStateViewModel> {
  private final Provider<FaceSdkRepository> faceSdkRepoProvider;

  public StudentCheckInStateViewModel_Factory(Provider<FaceSdkRepository> faceSdkRepoProvider) {
    this.faceSdkRepoProvider = faceSdkRepoProvider;
  }

  @Override
  public StudentCheckInStateViewModel get() {
    // The provider is asked on each call, so whether two view models share a repository depends on
    // the provider's scope.
    return newInstance(faceSdkRepoProvider.get());
  }

  public static StudentCheckInStateViewModel_Factory create(Provider<FaceSdkRepository> faceSdkRepoProvider) {
    return new StudentCheckInStateViewModel_Factory(faceSdkRepoProvider);
  }

  /**
   * newInstance takes a repository directly, skipping the provider.
   */
  public static StudentCheckInStateViewModel newInstance(FaceSdkRepository faceSdkRepo) {
    return new StudentCheckInStateViewModel(faceSdkRepo);
  }
}
