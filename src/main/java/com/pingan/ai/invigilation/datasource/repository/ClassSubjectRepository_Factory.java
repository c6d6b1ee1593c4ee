/*
 * Builds a ClassSubjectRepository from an AppDatabase provider. get() resolves the database and
 * passes it to newInstance, which calls the repository constructor.
 */
package com.pingan.ai.invigilation.datasource.repository;

import com.pingan.ai.invigilation.datasource.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassSubjectRepository_Factory implements Factory<ClassSubjectRepository> {
  private final Provider<AppDatabase> databaseProvider;

  public ClassSubjectRepository_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClassSubjectRepository get() {
    // Nothing is cached here, so repeated calls return separate repositories; they share one
    // database only if the provider returns the same AppDatabase.
    return newInstance(databaseProvider.get());
  }

  public static ClassSubjectRepository_Factory create(Provider<AppDatabase> databaseProvider) {
    return new ClassSubjectRepository_Factory(databaseProvider);
  }

  public static ClassSubjectRepository newInstance(AppDatabase database) {
    return new ClassSubjectRepository(database);
  }
}
