/*
 * Typed assisted factory that builds a NoteSyncWorker from the runtime Context and
 * WorkerParameters.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NoteSyncWorker_AssistedFactory extends WorkerAssistedFactory<NoteSyncWorker> {
}
