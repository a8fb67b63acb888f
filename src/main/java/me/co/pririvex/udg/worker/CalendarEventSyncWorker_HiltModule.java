/*
 * Registers the calendar worker's assisted factory in a string-keyed map of worker factories,
 * under the worker's fully qualified class name.
 */
package me.co.pririvex.udg.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CalendarEventSyncWorker_HiltModule {

    /**
     * The key must equal the worker's class name exactly, because the map entry is found by that
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.worker.CalendarEventSyncWorker")
    WorkerAssistedFactory<? extends ListenableWorker>
    bind(CalendarEventSyncWorker_AssistedFactory factory);

}
