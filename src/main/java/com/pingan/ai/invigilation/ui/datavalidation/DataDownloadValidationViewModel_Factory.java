/*
 * Builds DataDownloadValidationViewModel instances from three repository Providers. get() asks
 * each Provider in turn (download state, then schedule data, then validator) and passes the
 * results to newInstance, which calls the view model's constructor in that same order. create only
 * wraps the Providers without resolving them, so no repository is obtained until get() is called.
 */
package com.pingan.ai.invigilation.ui.datavalidation;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataDownloadValidationViewModel_Factory implements Factory<DataDownloadValidationViewModel> {
  private final Provider<DataDownloadStateRepository> appDataStateRepoProvider;

  private final Provider<ScheduleDataRepository> scheduleDataRepoProvider;

  private final Provider<ValidatorRepository> validatorRepoProvider;

  public DataDownloadValidationViewModel_Factory(
      Provider<DataDownloadStateRepository> appDataStateRepoProvider,
      Provider<ScheduleDataRepository> scheduleDataRepoProvider,
      Provider<ValidatorRepository> validatorRepoProvider) {
    this.appDataStateRepoProvider = appDataStateRepoProvider;
    this.scheduleDataRepoProvider = scheduleDataRepoProvider;
    this.validatorRepoProvider = validatorRepoProvider;
  }

  @Override
  public DataDownloadValidationViewModel get() {
    // Every call resolves the three Providers again and returns a new view model; this factory
    // caches nothing itself.
    return newInstance(appDataStateRepoProvider.get(), scheduleDataRepoProvider.get(), validatorRepoProvider.get());
  }

  public static DataDownloadValidationViewModel_Factory create(
      Provider<DataDownloadStateRepository> appDataStateRepoProvider,
      Provider<ScheduleDataRepository> scheduleDataRepoProvider,
      Provider<ValidatorRepository> validatorRepoProvider) {
    return new DataDownloadValidationViewModel_Factory(appDataStateRepoProvider, scheduleDataRepoProvider, validatorRepoProvider);
  }

  // Lets a caller that already holds the three repositories build the view model without any
  // Provider; the argument order must match the constructor's.
  public static DataDownloadValidationViewModel newInstance(
      DataDownloadStateRepository appDataStateRepo, ScheduleDataRepository scheduleDataRepo,
      ValidatorRepository validatorRepo) {
    return new DataDownloadValidationViewModel(appDataStateRepo, scheduleDataRepo, validatorRepo);
  }
}
