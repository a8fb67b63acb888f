/*
 * Wires NoteRepositoryImpl into dependency injection; the single provider field supplies the
 * database that every repository built here receives through its constructor.
 */
package me.co.pririvex.udg.data.repository.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class NoteRepositoryImpl_Factory implements Factory<NoteRepositoryImpl> {
  private final Provider<UdgDatabase> databaseProvider;

  public NoteRepositoryImpl_Factory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NoteRepositoryImpl get() {
    // Delegates to newInstance, the same static path direct callers use, so both routes construct
    // the repository identically.
    return newInstance(databaseProvider.get());
  }

  public static NoteRepositoryImpl_Factory create(Provider<UdgDatabase> databaseProvider) {
    return new NoteRepositoryImpl_Factory(databaseProvider);
  }

  public static NoteRepositoryImpl newInstance(UdgDatabase database) {
    return new NoteRepositoryImpl(database);
  }
}
