/*
 * Typed assisted factory that builds an UploadNotificationTokenWorker from the runtime Context and
 * WorkerParameters.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UploadNotificationTokenWorker_AssistedFactory extends WorkerAssistedFactory<UploadNotificationTokenWorker> {
}
