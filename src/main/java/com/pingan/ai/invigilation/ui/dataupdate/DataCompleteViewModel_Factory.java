/*
 * Builds DataCompleteViewModel objects for Dagger. Three repository providers are kept from
 * construction, and each get() pulls a download-state, an exam-summary and a schedule-data
 * repository, in that order, and passes them to newInstance, which forwards them to the view model
 * constructor.
 */
package com.pingan.ai.invigilation.ui.dataupdate;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCompleteViewModel_Factory implements Factory<DataCompleteViewModel> {
  private final Provider<DataDownloadStateRepository> appDataStateRepoProvider;

  private final Provider<ExamSummaryRepository> summaryRepoProvider;

  private final Provider<ScheduleDataRepository> scheduleDataRepoProvider;

  /**
   * Only stores the providers; no repository is requested until get().
   */
  public DataCompleteViewModel_Factory(
      Provider<DataDownloadStateRepository> appDataStateRepoProvider,
      Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<ScheduleDataRepository> scheduleDataRepoProvider) {
    this.appDataStateRepoProvider = appDataStateRepoProvider;
    this.summaryRepoProvider = summaryRepoProvider;
    this.scheduleDataRepoProvider = scheduleDataRepoProvider;
  }

  @Override
  public DataCompleteViewModel get() {
    // The argument order here differs from DataInCompleteViewModel_Factory and must follow this
    // view model's own constructor.
    return newInstance(appDataStateRepoProvider.get(), summaryRepoProvider.get(), scheduleDataRepoProvider.get());
  }

  public static DataCompleteViewModel_Factory create(
      Provider<DataDownloadStateRepository> appDataStateRepoProvider,
      Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<ScheduleDataRepository> scheduleDataRepoProvider) {
    return new DataCompleteViewModel_Factory(appDataStateRepoProvider, summaryRepoProvider, scheduleDataRepoProvider);
  }

  /**
   * Static so the view model can be built from repositories already in hand; reordering parameters
   * must be matched in the constructor call.
   */
  public static DataCompleteViewModel newInstance(DataDownloadStateRepository appDataStateRepo,
      ExamSummaryRepository summaryRepo, ScheduleDataRepository scheduleDataRepo) {
    return new DataCompleteViewModel(appDataStateRepo, summaryRepo, scheduleDataRepo);
  }
}
