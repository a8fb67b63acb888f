/*
 * Turns a UdgDatabase provider into NewsRepositoryImpl instances: each get() asks the provider for
 * the database and constructs a fresh repository around it.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public NewsRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new NewsRepositoryImpl_Factory(databaseProvider);
  }

  /**
   * Any database handed in goes directly to the constructor; the factory does no checking of its
   * own.
   */
  public static NewsRepositoryImpl newInstance(UdgDatabase database) {
    return new NewsRepositoryImpl(database);
  }
}
