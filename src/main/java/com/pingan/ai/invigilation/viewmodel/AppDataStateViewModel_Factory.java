/*
 * Creates AppDataStateViewModel objects for Dagger from a DataDownloadStateRepository provider.
 */
package com.pingan.ai.invigilation.viewmodel;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataStateViewModel_Factory implements Factory<AppDataStateViewModel> {
  /**
   * Resolved again on every get call; whether the same repository comes back depends on how the
   * provider is bound.
   */
  private final Provider<DataDownloadStateRepository> appDataStateRepositoryProvider;

  public AppDataStateViewModel_Factory(
      Provider<DataDownloadStateRepository> appDataStateRepositoryProvider) {
    this.appDataStateRepositoryProvider = appDataStateRepositoryProvider;
  }

  @Override
  public AppDataStateViewModel get() {
    // Each call constructs a new view model rather than reusing an earlier one.
    return new AppDataStateViewModel(appDataStateRepositoryProvider.get());
  }

  public static AppDataStateViewModel_Factory create(
      Provider<DataDownloadStateRepository> appDataStateRepositoryProvider) {
    return new AppDataStateViewModel_Factory(appDataStateRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without any provider.
   */
  public static AppDataStateViewModel newInstance(
      DataDownloadStateRepository appDataStateRepository) {
    return new AppDataStateViewModel(appDataStateRepository);
  }
}
