/*
 * Supplies CalendarEventRepositoryImpl instances to the injection graph: get() resolves the
 * UdgDatabase provider, then hands the database to newInstance, which runs the constructor.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class CalendarEventRepositoryImpl_Factory implements Factory<CalendarEventRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public CalendarEventRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CalendarEventRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static CalendarEventRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new CalendarEventRepositoryImpl_Factory(databaseProvider);
  }

  /**
   * Takes an already-resolved database, for callers that hold a UdgDatabase directly and want to
   * skip the provider.
   */
  public static CalendarEventRepositoryImpl newInstance(UdgDatabase database) {
    return new CalendarEventRepositoryImpl(database);
  }
}
