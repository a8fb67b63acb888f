/*
 * Registers the token upload worker's assisted factory in the string-keyed map of worker
 * factories, under its fully qualified class name.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UploadNotificationTokenWorker_HiltModule {

    /**
     * The key must equal the worker's class name, so moving or renaming that class requires
     * updating this string.
     */
    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.worker.UploadNotificationTokenWorker")
    WorkerAssistedFactory<? extends ListenableWorker>
    bind(UploadNotificationTokenWorker_AssistedFactory factory);

}
