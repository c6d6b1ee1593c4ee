/*
 * Produces ExamSummaryViewModel objects for Dagger from a single ExamSummaryRepository provider.
 */
package com.pingan.ai.invigilation.viewmodel;

import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamSummaryViewModel_Factory implements Factory<ExamSummaryViewModel> {
  private final Provider<ExamSummaryRepository> repositoryProvider;

  public ExamSummaryViewModel_Factory(Provider<ExamSummaryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExamSummaryViewModel get() {
    // A new view model is made on each call, each wrapping whatever repository the provider
    // returns at that moment.
    return new ExamSummaryViewModel(repositoryProvider.get());
  }

  public static ExamSummaryViewModel_Factory create(
      Provider<ExamSummaryRepository> repositoryProvider) {
    return new ExamSummaryViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model straight from an existing repository, without going through a provider.
   */
  public static ExamSummaryViewModel newInstance(ExamSummaryRepository repository) {
    return new ExamSummaryViewModel(repository);
  }
}
