/*
 * Assembles a DataUploadRepository from four providers: a NetServiceManager, a
 * ScheduleDataStorage, a Configurations and an AppDatabase. The constructor and create only store
 * the providers. Each get() resolves all four and passes them to newInstance, which calls the
 * repository constructor in the same order, so network access, disk storage, settings and the
 * database reach the repository together.
 */
package com.pingan.ai.invigilation.datasource.repository;

import com.pingan.ai.invigilation.datasource.api.Configurations;
import com.pingan.ai.invigilation.datasource.api.NetServiceManager;
import com.pingan.ai.invigilation.datasource.db.AppDatabase;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataUploadRepository_Factory implements Factory<DataUploadRepository> {
  private final Provider<NetServiceManager> netServiceManagerProvider;

  private final Provider<ScheduleDataStorage> storageProvider;

  private final Provider<Configurations> configurationsProvider;

  private final Provider<AppDatabase> databaseProvider;

  public DataUploadRepository_Factory(Provider<NetServiceManager> netServiceManagerProvider,
      Provider<ScheduleDataStorage> storageProvider,
      Provider<Configurations> configurationsProvider, Provider<AppDatabase> databaseProvider) {
    this.netServiceManagerProvider = netServiceManagerProvider;
    this.storageProvider = storageProvider;
    this.configurationsProvider = configurationsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataUploadRepository get() {
    // All four providers are queried on every call and no result is kept, so each call yields a
    // new DataUploadRepository built from the providers' current values.
    return newInstance(netServiceManagerProvider.get(), storageProvider.get(), configurationsProvider.get(), databaseProvider.get());
  }

  public static DataUploadRepository_Factory create(
      Provider<NetServiceManager> netServiceManagerProvider,
      Provider<ScheduleDataStorage> storageProvider,
      Provider<Configurations> configurationsProvider, Provider<AppDatabase> databaseProvider) {
    return new DataUploadRepository_Factory(netServiceManagerProvider, storageProvider, configurationsProvider, databaseProvider);
  }

  /**
   * The static form lets code that already holds the four dependencies build the repository
   * directly; the parameter order must stay aligned with the DataUploadRepository constructor.
   */
  public static DataUploadRepository newInstance(NetServiceManager netServiceManager,
      ScheduleDataStorage storage, Configurations configurations, AppDatabase database) {
    return new DataUploadRepository(netServiceManager, storage, configurations, database);
  }
}
