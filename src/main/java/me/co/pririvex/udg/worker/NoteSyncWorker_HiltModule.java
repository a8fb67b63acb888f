/*
 * Adds the note worker's assisted factory to the string-keyed map of worker factories, under its
 * fully qualified class name.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NoteSyncWorker_HiltModule {

    /**
     * Renaming or moving the worker class requires changing this key to match.
     */
    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.worker.NoteSyncWorker")
    WorkerAssistedFactory<? extends ListenableWorker>
    bind(NoteSyncWorker_AssistedFactory factory);

}
