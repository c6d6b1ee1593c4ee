/*
 * Builds SplashViewModel for injection from four repository providers: schedule data, class and
 * subject, download state, and exam summary. get() asks each provider in that order and passes the
 * results to newInstance, which calls the constructor in the same order. create is a static
 * shortcut for the constructor.
 */
package com.pingan.ai.invigilation.ui.splash;

import com.pingan.ai.invigilation.datasource.repository.ClassSubjectRepository;
import com.pingan.ai.invigilation.datasource.repository.DataDownloadStateRepository;
import com.pingan.ai.invigilation.datasource.repository.ExamSummaryRepository;
import com.pingan.ai.invigilation.datasource.repository.scheduledata.ScheduleDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SplashViewModel from the repositories its providers hand out at that moment.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The providers stay unresolved until get(), so nothing is built when the factory is made.
   */
  private final Provider<ScheduleDataRepository> scheduleDataRepoProvider;
  private final Provider<ClassSubjectRepository> classSubjectRepoProvider;
  private final Provider<DataDownloadStateRepository> appDataRepoProvider;
  private final Provider<ExamSummaryRepository> summaryRepoProvider;

  public SplashViewModel_Factory(Provider<ScheduleDataRepository> scheduleDataRepoProvider, Provider<ClassSubjectRepository> classSubjectRepoProvider, Provider<DataDownloadStateRepository> appDataRepoProvider, Provider<ExamSummaryRepository> summaryRepoProvider) {
    this.scheduleDataRepoProvider = scheduleDataRepoProvider;
    this.classSubjectRepoProvider = classSubjectRepoProvider;
    this.appDataRepoProvider = appDataRepoProvider;
    this.summaryRepoProvider = summaryRepoProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates these arguments left to right, so the order here also decides which
    // repository is obtained first; the order must match the constructor's parameters.
    return newInstance(scheduleDataRepoProvider.get(), classSubjectRepoProvider.get(), appDataRepoProvider.get(), summaryRepoProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<ScheduleDataRepository> scheduleDataRepoProvider, Provider<ClassSubjectRepository> classSubjectRepoProvider, Provider<DataDownloadStateRepository> appDataRepoProvider, Provider<ExamSummaryRepository> summaryRepoProvider) {
    return new SplashViewModel_Factory(scheduleDataRepoProvider, classSubjectRepoProvider, appDataRepoProvider, summaryRepoProvider);
  }

  /**
   * newInstance needs no providers, so a caller holding all four repositories can build the view
   * model without the factory.
   */
  public static SplashViewModel newInstance(ScheduleDataRepository scheduleDataRepo, ClassSubjectRepository classSubjectRepo, DataDownloadStateRepository appDataRepo, ExamSummaryRepository summaryRepo) {
    return new SplashViewModel(scheduleDataRepo, classSubjectRepo, appDataRepo, summaryRepo);
  }
}
