/*
 * Builds an ExamSummaryRepository whose only input is the ScheduleDataStorage from a provider.
 * get() resolves the storage and passes it to newInstance, which calls the constructor.
 */
package com.pingan.ai.invigilation.datasource.repository;

import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamSummaryRepository_Factory implements Factory<ExamSummaryRepository> {
  private final Provider<ScheduleDataStorage> storageProvider;

  public ExamSummaryRepository_Factory(Provider<ScheduleDataStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ExamSummaryRepository get() {
    // No instance is kept, so every call returns a new repository; it shares storage with other
    // users only when the provider returns the same ScheduleDataStorage.
    return newInstance(storageProvider.get());
  }

  public static ExamSummaryRepository_Factory create(
      Provider<ScheduleDataStorage> storageProvider) {
    return new ExamSummaryRepository_Factory(storageProvider);
  }

  public static ExamSummaryRepository newInstance(ScheduleDataStorage storage) {
    return new ExamSummaryRepository(storage);
  }
}
