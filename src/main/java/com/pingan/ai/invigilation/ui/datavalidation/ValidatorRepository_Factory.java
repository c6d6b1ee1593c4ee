/*
 * Supplies ValidatorRepository objects from three Providers: schedule data disk storage, data
 * state shared preferences and the app database. get() resolves them in that order on each call
 * and hands them to newInstance, which invokes the repository's constructor in the same order.
 * Holding Providers instead of values means the storage and database are not obtained until a
 * repository is actually requested.
 */
package com.pingan.ai.invigilation.ui.datavalidation;

import com.pingan.ai.invigilation.datasource.db.AppDatabase;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidatorRepository_Factory implements Factory<ValidatorRepository> {
  private final Provider<ScheduleDataStorage> storageProvider;

  private final Provider<DataStateSharedPrefs> appDataSpProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ValidatorRepository_Factory(Provider<ScheduleDataStorage> storageProvider,
      Provider<DataStateSharedPrefs> appDataSpProvider, Provider<AppDatabase> databaseProvider) {
    this.storageProvider = storageProvider;
    this.appDataSpProvider = appDataSpProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ValidatorRepository get() {
    // Each call builds a new repository; any sharing of the storage, preferences or database comes
    // from how their Providers are bound, not from this class.
    return newInstance(storageProvider.get(), appDataSpProvider.get(), databaseProvider.get());
  }

  public static ValidatorRepository_Factory create(
      Provider<ScheduleDataStorage> storageProvider,
      Provider<DataStateSharedPrefs> appDataSpProvider, Provider<AppDatabase> databaseProvider) {
    return new ValidatorRepository_Factory(storageProvider, appDataSpProvider, databaseProvider);
  }

  public static ValidatorRepository newInstance(ScheduleDataStorage storage,
      DataStateSharedPrefs appDataSp, AppDatabase database) {
    return new ValidatorRepository(storage, appDataSp, database);
  }
}
