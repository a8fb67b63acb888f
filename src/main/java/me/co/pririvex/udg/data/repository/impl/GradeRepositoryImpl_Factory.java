/*
 * Produces GradeRepositoryImpl objects whose only dependency, a UdgDatabase, is fetched from the
 * stored provider when get() runs, not when the factory is constructed.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class GradeRepositoryImpl_Factory implements Factory<GradeRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public GradeRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GradeRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it stores the provider without calling it,
   * so no database is resolved until get().
   */
  public static GradeRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new GradeRepositoryImpl_Factory(databaseProvider);
  }

  public static GradeRepositoryImpl newInstance(UdgDatabase database) {
    return new GradeRepositoryImpl(database);
  }
}
