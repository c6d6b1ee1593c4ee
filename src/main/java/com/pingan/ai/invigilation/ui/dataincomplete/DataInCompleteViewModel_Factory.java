/*
 * Builds DataInCompleteViewModel objects for Dagger. create or the constructor stores three
 * repository providers without calling them. Each get() then pulls a schedule-data, a
 * download-state and an exam-summary repository and hands them to the static newInstance, which
 * calls the view model constructor in that same order.
 */
package com.pingan.ai.invigilation.ui.dataincomplete;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataInCompleteViewModel_Factory implements Factory<DataInCompleteViewModel> {
  private final Provider<ScheduleDataRepository> scheduleDataRepositoryProvider;

  private final Provider<DataDownloadStateRepository> appDateStateRepositoryProvider;

  private final Provider<ExamSummaryRepository> summaryRepositoryProvider;

  /**
   * The providers are only stored here and are not called until get(), so constructing this
   * factory resolves no repository.
   */
  public DataInCompleteViewModel_Factory(
      Provider<ScheduleDataRepository> scheduleDataRepositoryProvider,
      Provider<DataDownloadStateRepository> appDateStateRepositoryProvider,
      Provider<ExamSummaryRepository> summaryRepositoryProvider) {
    this.scheduleDataRepositoryProvider = scheduleDataRepositoryProvider;
    this.appDateStateRepositoryProvider = appDateStateRepositoryProvider;
    this.summaryRepositoryProvider = summaryRepositoryProvider;
  }

  @Override
  public DataInCompleteViewModel get() {
    // Every call builds a new view model; whether the repositories inside it are new or shared
    // follows from how each provider is scoped.
    return newInstance(scheduleDataRepositoryProvider.get(), appDateStateRepositoryProvider.get(), summaryRepositoryProvider.get());
  }

  public static DataInCompleteViewModel_Factory create(
      Provider<ScheduleDataRepository> scheduleDataRepositoryProvider,
      Provider<DataDownloadStateRepository> appDateStateRepositoryProvider,
      Provider<ExamSummaryRepository> summaryRepositoryProvider) {
    return new DataInCompleteViewModel_Factory(scheduleDataRepositoryProvider, appDateStateRepositoryProvider, summaryRepositoryProvider);
  }

  /**
   * newInstance lets a caller that already holds the repositories build the view model without
   * providers; its parameter order must match the DataInCompleteViewModel constructor.
   */
  public static DataInCompleteViewModel newInstance(ScheduleDataRepository scheduleDataRepository,
      DataDownloadStateRepository appDateStateRepository,
      ExamSummaryRepository summaryRepository) {
    return new DataInCompleteViewModel(scheduleDataRepository, appDateStateRepository, summaryRepository);
  }
}
