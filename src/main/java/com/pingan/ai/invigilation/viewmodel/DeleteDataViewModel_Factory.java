/*
 * Builds DeleteDataViewModel objects for Dagger from two providers, one for ScheduleDataRepository
 * and one for DataDownloadStateRepository. Both are stored at construction and resolved only when
 * get runs, so creating the factory does not yet create any repository.
 */
package com.pingan.ai.invigilation.viewmodel;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteDataViewModel_Factory implements Factory<DeleteDataViewModel> {
  private final Provider<ScheduleDataRepository> scheduleDataRepoProvider;

  private final Provider<DataDownloadStateRepository> appDataStateRepoProvider;

  public DeleteDataViewModel_Factory(
      Provider<ScheduleDataRepository> scheduleDataRepoProvider,
      Provider<DataDownloadStateRepository> appDataStateRepoProvider) {
    this.scheduleDataRepoProvider = scheduleDataRepoProvider;
    this.appDataStateRepoProvider = appDataStateRepoProvider;
  }

  @Override
  public DeleteDataViewModel get() {
    // Resolves the schedule repository before the download-state one and hands both to a new view
    // model on every call.
    return new DeleteDataViewModel(scheduleDataRepoProvider.get(), appDataStateRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor, keeping the same parameter order.
   */
  public static DeleteDataViewModel_Factory create(
      Provider<ScheduleDataRepository> scheduleDataRepoProvider,
      Provider<DataDownloadStateRepository> appDataStateRepoProvider) {
    return new DeleteDataViewModel_Factory(scheduleDataRepoProvider, appDataStateRepoProvider);
  }

  public static DeleteDataViewModel newInstance(
      ScheduleDataRepository scheduleDataRepo, DataDownloadStateRepository appDataStateRepo) {
    return new DeleteDataViewModel(scheduleDataRepo, appDataStateRepo);
  }
}
