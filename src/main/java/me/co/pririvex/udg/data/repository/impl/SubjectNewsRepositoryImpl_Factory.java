/*
 * Provides SubjectNewsRepositoryImpl objects whose constructor takes only a UdgDatabase; the
 * factory fetches that database from its provider and constructs a fresh repository per request.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class SubjectNewsRepositoryImpl_Factory implements Factory<SubjectNewsRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public SubjectNewsRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubjectNewsRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static SubjectNewsRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new SubjectNewsRepositoryImpl_Factory(databaseProvider);
  }

  /**
   * Usable without a factory instance, for example when a database is already at hand.
   */
  public static SubjectNewsRepositoryImpl newInstance(UdgDatabase database) {
    return new SubjectNewsRepositoryImpl(database);
  }
}
