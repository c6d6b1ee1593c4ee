/*
 * Builds a QrViewModel from an ExamSummaryRepository and a DataDownloadStateRepository. get
 * resolves the summary repository, then the download-state repository, and passes both to
 * newInstance, which calls the constructor; create and the constructor only keep the providers. It
 * uses the same two repository types as DataDownloadViewModel_Factory, so whether both view models
 * see the same repository objects depends on how those providers are bound.
 */
package com.pingan.ai.invigilation.ui.datadownload;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrViewModel_Factory implements Factory<QrViewModel> {
  private final Provider<ExamSummaryRepository> summaryRepoProvider;

  private final Provider<DataDownloadStateRepository> dataStateRepoProvider;

  public QrViewModel_Factory(Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<DataDownloadStateRepository> dataStateRepoProvider) {
    this.summaryRepoProvider = summaryRepoProvider;
    this.dataStateRepoProvider = dataStateRepoProvider;
  }

  @Override
  public QrViewModel get() {
    return newInstance(summaryRepoProvider.get(), dataStateRepoProvider.get());
  }

  public static QrViewModel_Factory create(Provider<ExamSummaryRepository> summaryRepoProvider,
      Provider<DataDownloadStateRepository> dataStateRepoProvider) {
    return new QrViewModel_Factory(summaryRepoProvider, dataStateRepoProvider);
  }

  public static QrViewModel newInstance(ExamSummaryRepository summaryRepo,
      DataDownloadStateRepository dataStateRepo) {
    return new QrViewModel(summaryRepo, dataStateRepo);
  }
}
