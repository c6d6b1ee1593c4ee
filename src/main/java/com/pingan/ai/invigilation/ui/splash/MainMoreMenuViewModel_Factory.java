/*
 * Builds MainMoreMenuViewModel for injection. The factory keeps one provider for the summary
 * repository and one for the download state repository, and get() takes one of each and passes
 * them to the constructor in that order.
 */
package com.pingan.ai.invigilation.ui.splash;

import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MainMoreMenuViewModel; the repositories' scope decides whether they are shared.
 */
public final class MainMoreMenuViewModel_Factory implements Factory<MainMoreMenuViewModel> {
  private final Provider<ExamSummaryRepository> summaryRepositoryProvider;
  private final Provider<DataDownloadStateRepository> appDataStateRepositoryProvider;

  public MainMoreMenuViewModel_Factory(Provider<ExamSummaryRepository> summaryRepositoryProvider, Provider<DataDownloadStateRepository> appDataStateRepositoryProvider) {
    this.summaryRepositoryProvider = summaryRepositoryProvider;
    this.appDataStateRepositoryProvider = appDataStateRepositoryProvider;
  }

  @Override
  public MainMoreMenuViewModel get() {
    // The providers are asked on every get(), not at construction, so the factory can be built
    // before the repositories exist.
    return newInstance(summaryRepositoryProvider.get(), appDataStateRepositoryProvider.get());
  }

  public static MainMoreMenuViewModel_Factory create(Provider<ExamSummaryRepository> summaryRepositoryProvider, Provider<DataDownloadStateRepository> appDataStateRepositoryProvider) {
    return new MainMoreMenuViewModel_Factory(summaryRepositoryProvider, appDataStateRepositoryProvider);
  }

  /**
   * newInstance skips the providers, so a caller that already holds both repositories can build
   * the view model directly.
   */
  public static MainMoreMenuViewModel newInstance(ExamSummaryRepository summaryRepository, DataDownloadStateRepository appDataStateRepository) {
    return new MainMoreMenuViewModel(summaryRepository, appDataStateRepository);
  }
}
