/*
 * Assembles a DataDownloadViewModel from three dependencies: a ScheduleDataRepository, an
 * ExamSummaryRepository and a DataDownloadStateRepository. create and the constructor store one
 * provider per dependency without calling any of them; get resolves all three in constructor order
 * and passes them to newInstance, which invokes the view model constructor.
 */
package com.pingan.ai.invigilation.ui.datadownload;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataDownloadViewModel_Factory implements Factory<DataDownloadViewModel> {
  private final Provider<ScheduleDataRepository> dataRepoProvider;

  private final Provider<ExamSummaryRepository> summaryRepoProvider;

  private final Provider<DataDownloadStateRepository> dataDownloadStateRepoProvider;

  public DataDownloadViewModel_Factory(Provider<ScheduleDataRepository> dataRepoProvider,
      Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<DataDownloadStateRepository> dataDownloadStateRepoProvider) {
    this.dataRepoProvider = dataRepoProvider;
    this.summaryRepoProvider = summaryRepoProvider;
    this.dataDownloadStateRepoProvider = dataDownloadStateRepoProvider;
  }

  @Override
  public DataDownloadViewModel get() {
    // The providers are called left to right. If any one throws, no view model is built and the
    // exception reaches the caller of get, although the providers already called have done their
    // work.
    return newInstance(dataRepoProvider.get(), summaryRepoProvider.get(), dataDownloadStateRepoProvider.get());
  }

  public static DataDownloadViewModel_Factory create(
      Provider<ScheduleDataRepository> dataRepoProvider,
      Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<DataDownloadStateRepository> dataDownloadStateRepoProvider) {
    return new DataDownloadViewModel_Factory(dataRepoProvider, summaryRepoProvider, dataDownloadStateRepoProvider);
  }

  public static DataDownloadViewModel newInstance(ScheduleDataRepository dataRepo,
      ExamSummaryRepository summaryRepo, DataDownloadStateRepository dataDownloadStateRepo) {
    return new DataDownloadViewModel(dataRepo, summaryRepo, dataDownloadStateRepo);
  }
}
