/*
 * Builds ScheduleDataRepository objects for the Dagger graph from five Providers held in final
 * fields. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the repository constructor. Nothing is cached here, so whether the dependencies are shared
 * objects depends only on how the providers are scoped. Callers obtain a factory through the
 * static create method. Code that already holds the dependencies can call newInstance directly and
 * skip the providers.
 */
package com.pingan.ai.invigilation.datasource.repository.scheduledata;

import com.pingan.ai.invigilation.datasource.api.NetServiceManager;
import com.pingan.ai.invigilation.datasource.db.AppDatabase;
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;
import com.pingan.ai.invigilation.datasource.sharedprefs.DataStateSharedPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleDataRepository_Factory implements Factory<ScheduleDataRepository> {
  private final Provider<NetServiceManager> netServiceManagerProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ScheduleDataStorage> storageProvider;

  private final Provider<CheckInDataStorage> checkInDataStorageProvider;

  /**
   * Despite the download-state name, this provider supplies the DataStateSharedPrefs that becomes
   * the fifth constructor argument.
   */
  private final Provider<DataStateSharedPrefs> appDownloadStateSpProvider;

  public ScheduleDataRepository_Factory(Provider<NetServiceManager> netServiceManagerProvider,
      Provider<AppDatabase> databaseProvider, Provider<ScheduleDataStorage> storageProvider,
      Provider<CheckInDataStorage> checkInDataStorageProvider,
      Provider<DataStateSharedPrefs> appDownloadStateSpProvider) {
    this.netServiceManagerProvider = netServiceManagerProvider;
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.checkInDataStorageProvider = checkInDataStorageProvider;
    this.appDownloadStateSpProvider = appDownloadStateSpProvider;
  }

  @Override
  public ScheduleDataRepository get() {
    // Providers are read in constructor-argument order: network manager, database, schedule
    // storage, check-in storage, then shared prefs. If any provider throws, no repository is
    // built. A new repository is returned on every call.
    return newInstance(netServiceManagerProvider.get(), databaseProvider.get(), storageProvider.get(), checkInDataStorageProvider.get(), appDownloadStateSpProvider.get());
  }

  public static ScheduleDataRepository_Factory create(Provider<NetServiceManager> netServiceManagerProvider,
      Provider<AppDatabase> databaseProvider, Provider<ScheduleDataStorage> storageProvider,
      Provider<CheckInDataStorage> checkInDataStorageProvider,
      Provider<DataStateSharedPrefs> appDownloadStateSpProvider) {
    return new ScheduleDataRepository_Factory(netServiceManagerProvider, databaseProvider, storageProvider, checkInDataStorageProvider, appDownloadStateSpProvider);
  }

  /**
   * This is a direct constructor call with no provider lookups, so the arguments are passed
   * through exactly as given.
   */
  public static ScheduleDataRepository newInstance(NetServiceManager netServiceManager,
      AppDatabase database, ScheduleDataStorage storage, CheckInDataStorage checkInDataStorage,
      DataStateSharedPrefs appDownloadStateSp) {
    return new ScheduleDataRepository(netServiceManager, database, storage, checkInDataStorage, appDownloadStateSp);
  }
}
