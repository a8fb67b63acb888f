/*
 * Builds ScheduleTermRepositoryImpl instances for the injector, obtaining the UdgDatabase
 * dependency from the held provider each time get() is invoked.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class ScheduleTermRepositoryImpl_Factory implements Factory<ScheduleTermRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public ScheduleTermRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ScheduleTermRepositoryImpl get() {
    // Provider resolution happens here, not in the constructor, so the database is fetched only
    // when a repository is actually requested.
    return newInstance(databaseProvider.get());
  }

  public static ScheduleTermRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new ScheduleTermRepositoryImpl_Factory(databaseProvider);
  }

  public static ScheduleTermRepositoryImpl newInstance(UdgDatabase database) {
    return new ScheduleTermRepositoryImpl(database);
  }
}
