/*
 * Builds CalendarEventSyncWorker instances by combining the per-job Context and WorkerParameters
 * with a CalendarEventRepository and CalendarService taken from providers. get resolves both
 * providers at call time and hands everything to newInstance, the only place the worker
 * constructor is called. create is the static entry that wires the two providers into a factory.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.CalendarEventRepository;
import me.co.pririvex.udg.rest.service.CalendarService;

public final class CalendarEventSyncWorker_Factory {

    /**
     * Providers are queried on each get rather than once at construction, so each worker receives
     * whatever the provider returns at that moment.
     */
    private final Provider<CalendarEventRepository> calendarEventRepositoryProvider;

    private final Provider<CalendarService> calendarServiceProvider;

    public CalendarEventSyncWorker_Factory(Provider<CalendarEventRepository> calendarEventRepositoryProvider,
                                           Provider<CalendarService> calendarServiceProvider) {
        this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
        this.calendarServiceProvider = calendarServiceProvider;
    }

    /**
     * The repository is resolved before the service, and both are resolved before the worker is
     * built.
     */
    public CalendarEventSyncWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, calendarEventRepositoryProvider.get(), calendarServiceProvider.get());
    }

    /**
     * Static helper that builds a new factory around the two providers.
     */
    public static CalendarEventSyncWorker_Factory create(Provider<CalendarEventRepository> calendarEventRepositoryProvider,
                                                         Provider<CalendarService> calendarServiceProvider) {
        return new CalendarEventSyncWorker_Factory(calendarEventRepositoryProvider, calendarServiceProvider);
    }

    /**
     * Argument order matches the worker constructor: context, parameters, repository, service, and
     * a change there must be mirrored here and in get.
     */
    public static CalendarEventSyncWorker newInstance(Context appContext, WorkerParameters params,
                                                      CalendarEventRepository calendarEventRepository, CalendarService calendarService) {
        return new CalendarEventSyncWorker(appContext, params, calendarEventRepository, calendarService);
    }

}
