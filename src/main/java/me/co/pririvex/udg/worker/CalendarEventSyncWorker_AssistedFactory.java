/*
 * Typed assisted factory that builds a CalendarEventSyncWorker from the Context and
 * WorkerParameters supplied when a job runs.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CalendarEventSyncWorker_AssistedFactory extends WorkerAssistedFactory<CalendarEventSyncWorker> {
}
