/*
 * Supplies NotificationRepositoryImpl objects: get() resolves the UdgDatabase from its provider
 * and newInstance constructs the repository, a new one on every call.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public NotificationRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Wraps the constructor; the provider is stored untouched, so creating the factory does not ask
   * for any database.
   */
  public static NotificationRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new NotificationRepositoryImpl_Factory(databaseProvider);
  }

  public static NotificationRepositoryImpl newInstance(UdgDatabase database) {
    return new NotificationRepositoryImpl(database);
  }
}
