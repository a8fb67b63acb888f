/*
 * Implements the calendar worker's assisted factory by passing each create call on to the
 * constructor-level factory, which adds the injected repository and service to the per-job context
 * and parameters.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CalendarEventSyncWorker_AssistedFactory_Impl implements CalendarEventSyncWorker_AssistedFactory {
  /**
   * Holds the providers for the repository and service, and is shared by every create call on this
   * instance.
   */
  private final CalendarEventSyncWorker_Factory delegateFactory;

  CalendarEventSyncWorker_AssistedFactory_Impl(CalendarEventSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CalendarEventSyncWorker create(Context context, WorkerParameters parameters) {
    // Each call returns a new worker, and get pulls fresh dependencies from the providers for it.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CalendarEventSyncWorker_AssistedFactory> create(
      CalendarEventSyncWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single instance, so the returned provider hands back the same
    // factory object on every lookup.
    return InstanceFactory.create(new CalendarEventSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
