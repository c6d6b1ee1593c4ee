/*
 * Builds DataUpdateViewModel objects for Dagger from one ScheduleDataRepository provider. The
 * provider is stored at construction, and each get() reads a repository from it and passes it to
 * newInstance, which calls the view model constructor.
 */
package com.pingan.ai.invigilation.ui.dataupdate;

import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUpdateViewModel_Factory implements Factory<DataUpdateViewModel> {
  private final Provider<ScheduleDataRepository> scheduleDataRepositoryProvider;

  public DataUpdateViewModel_Factory(
      Provider<ScheduleDataRepository> scheduleDataRepositoryProvider) {
    this.scheduleDataRepositoryProvider = scheduleDataRepositoryProvider;
  }

  @Override
  public DataUpdateViewModel get() {
    // Each call yields a new view model; the repository is shared or not according to the
    // provider's scope.
    return newInstance(scheduleDataRepositoryProvider.get());
  }

  public static DataUpdateViewModel_Factory create(
      Provider<ScheduleDataRepository> scheduleDataRepositoryProvider) {
    return new DataUpdateViewModel_Factory(scheduleDataRepositoryProvider);
  }

  public static DataUpdateViewModel newInstance(ScheduleDataRepository scheduleDataRepository) {
    return new DataUpdateViewModel(scheduleDataRepository);
  }
}
