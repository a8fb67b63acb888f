/*
 * Builds AttendanceRepositoryImpl objects for dependency injection by pulling a UdgDatabase from
 * the held provider and passing it to the repository's constructor.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class AttendanceRepositoryImpl_Factory implements Factory<AttendanceRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public AttendanceRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AttendanceRepositoryImpl get() {
    // The provider is queried on every call and a new repository is constructed each time, so two
    // get() calls yield two distinct repositories.
    return newInstance(databaseProvider.get());
  }

  public static AttendanceRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new AttendanceRepositoryImpl_Factory(databaseProvider);
  }

  public static AttendanceRepositoryImpl newInstance(UdgDatabase database) {
    return new AttendanceRepositoryImpl(database);
  }
}
