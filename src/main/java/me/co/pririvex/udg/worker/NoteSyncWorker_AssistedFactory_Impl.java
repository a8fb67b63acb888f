/*
 * Forwards each note worker creation request to the constructor-level factory, which supplies the
 * injected NoteRepository and NoteService alongside the per-job arguments.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NoteSyncWorker_AssistedFactory_Impl implements NoteSyncWorker_AssistedFactory {
  /**
   * Shared by every create call made on this instance.
   */
  private final NoteSyncWorker_Factory delegateFactory;

  NoteSyncWorker_AssistedFactory_Impl(NoteSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NoteSyncWorker create(Context context, WorkerParameters parameters) {
    // A new worker is built per call, and nothing is cached here.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<NoteSyncWorker_AssistedFactory> create(
      NoteSyncWorker_Factory delegateFactory) {
    // The returned provider hands back this one instance every time.
    return InstanceFactory.create(new NoteSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
