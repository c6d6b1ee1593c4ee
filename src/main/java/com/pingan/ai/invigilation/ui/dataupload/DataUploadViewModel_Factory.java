/*
 * Builds DataUploadViewModel objects for Dagger. Providers for a schedule-data repository and an
 * upload repository are stored at construction, and each get() pulls one of each and passes them,
 * schedule data first, to newInstance, which calls the view model constructor.
 */
package com.pingan.ai.invigilation.ui.dataupload;

import com.pingan.ai.invigilation.datasource.repository.DataUploadRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUploadViewModel_Factory implements Factory<DataUploadViewModel> {
  private final Provider<ScheduleDataRepository> repositoryProvider;

  private final Provider<DataUploadRepository> uploadRepoProvider;

  public DataUploadViewModel_Factory(Provider<ScheduleDataRepository> repositoryProvider,
      Provider<DataUploadRepository> uploadRepoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadRepoProvider = uploadRepoProvider;
  }

  @Override
  public DataUploadViewModel get() {
    // Each call produces a new view model; repository sharing follows the providers' scopes.
    return newInstance(repositoryProvider.get(), uploadRepoProvider.get());
  }

  public static DataUploadViewModel_Factory create(
      Provider<ScheduleDataRepository> repositoryProvider,
      Provider<DataUploadRepository> uploadRepoProvider) {
    return new DataUploadViewModel_Factory(repositoryProvider, uploadRepoProvider);
  }

  /**
   * Parameter order must match the DataUploadViewModel constructor: schedule-data repository, then
   * upload repository.
   */
  public static DataUploadViewModel newInstance(ScheduleDataRepository repository,
      DataUploadRepository uploadRepo) {
    return new DataUploadViewModel(repository, uploadRepo);
  }
}
