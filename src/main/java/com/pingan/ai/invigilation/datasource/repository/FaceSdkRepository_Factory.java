/*
 * Assembles a FaceSdkRepository from seven providers: the database, schedule and check-in disk
 * storage, the network manager, configurations, the API service and the Application. Construction
 * through create only records the providers. Each get() resolves all seven in the constructor's
 * order and forwards them to newInstance, so the repository receives local data, network access
 * and the app context in a single call.
 */
package com.pingan.ai.invigilation.datasource.repository;

import android.app.Application;

import com.pingan.ai.invigilation.datasource.api.ApiService;
import com.pingan.ai.invigilation.datasource.api.Configurations;
import com.pingan.ai.invigilation.datasource.api.NetServiceManager;
import com.pingan.ai.invigilation.datasource.db.AppDatabase;
import com.pingan.ai.invigilation.datasource.diskstorage.CheckInDataStorage;
import com.pingan.ai.invigilation.datasource.diskstorage.ScheduleDataStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceSdkRepository_Factory implements Factory<FaceSdkRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ScheduleDataStorage> storageProvider;

  private final Provider<CheckInDataStorage> checkInStorageProvider;

  private final Provider<NetServiceManager> netServiceManagerProvider;

  private final Provider<Configurations> configurationsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory has no side
   * effects; failures in a dependency appear only when get() runs.
   */
  public FaceSdkRepository_Factory(Provider<AppDatabase> databaseProvider,
      Provider<ScheduleDataStorage> storageProvider,
      Provider<CheckInDataStorage> checkInStorageProvider,
      Provider<NetServiceManager> netServiceManagerProvider,
      Provider<Configurations> configurationsProvider, Provider<ApiService> apiServiceProvider,
      Provider<Application> applicationProvider) {
    this.databaseProvider = databaseProvider;
    this.storageProvider = storageProvider;
    this.checkInStorageProvider = checkInStorageProvider;
    this.netServiceManagerProvider = netServiceManagerProvider;
    this.configurationsProvider = configurationsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaceSdkRepository get() {
    // All seven providers are queried in order on every call and nothing is cached, so each call
    // returns a new FaceSdkRepository; an exception from any provider stops construction before
    // the repository is created.
    return newInstance(databaseProvider.get(), storageProvider.get(), checkInStorageProvider.get(), netServiceManagerProvider.get(), configurationsProvider.get(), apiServiceProvider.get(), applicationProvider.get());
  }

  public static FaceSdkRepository_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<ScheduleDataStorage> storageProvider,
      Provider<CheckInDataStorage> checkInStorageProvider,
      Provider<NetServiceManager> netServiceManagerProvider,
      Provider<Configurations> configurationsProvider, Provider<ApiService> apiServiceProvider,
      Provider<Application> applicationProvider) {
    // Same as calling the constructor; it gives callers a static entry point that stores the seven
    // providers unchanged.
    return new FaceSdkRepository_Factory(databaseProvider, storageProvider, checkInStorageProvider, netServiceManagerProvider, configurationsProvider, apiServiceProvider, applicationProvider);
  }

  /**
   * Works without providers for callers that already hold every dependency; the seven parameters
   * must keep exactly the order of the FaceSdkRepository constructor, because several share nearby
   * types and a swap may not be caught by the compiler.
   */
  public static FaceSdkRepository newInstance(AppDatabase database, ScheduleDataStorage storage,
      CheckInDataStorage checkInStorage, NetServiceManager netServiceManager,
      Configurations configurations, ApiService apiService, Application application) {
    return new FaceSdkRepository(database, storage, checkInStorage, netServiceManager, configurations, apiService, application);
  }
}
