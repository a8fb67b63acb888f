/*
 * Creates SubjectRepositoryImpl instances by resolving the stored UdgDatabase provider and passing
 * the database to the repository constructor through newInstance.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class SubjectRepositoryImpl_Factory implements Factory<SubjectRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public SubjectRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubjectRepositoryImpl get() {
    // Each call resolves the provider again and returns a new repository; any sharing of the
    // database depends on what the provider itself returns.
    return newInstance(databaseProvider.get());
  }

  public static SubjectRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new SubjectRepositoryImpl_Factory(databaseProvider);
  }

  public static SubjectRepositoryImpl newInstance(UdgDatabase database) {
    return new SubjectRepositoryImpl(database);
  }
}
