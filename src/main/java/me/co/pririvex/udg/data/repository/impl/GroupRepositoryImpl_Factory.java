/*
 * Creates GroupRepositoryImpl objects for the injector, resolving the UdgDatabase provider once
 * per get() call and passing the result straight to the constructor.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class GroupRepositoryImpl_Factory implements Factory<GroupRepositoryImpl> {
  /**
   * Held for the factory's lifetime and read lazily; a null provider would fail only when get()
   * runs.
   */
  private final Provider<UdgDatabase> databaseProvider;

  public GroupRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static GroupRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new GroupRepositoryImpl_Factory(databaseProvider);
  }

  public static GroupRepositoryImpl newInstance(UdgDatabase database) {
    return new GroupRepositoryImpl(database);
  }
}
