/*
 * Builds NoteSyncWorker instances. get pulls a NoteRepository and a NoteService from their
 * providers and passes them, together with the per-job context and parameters, to newInstance, the
 * single constructor call site. create is the static way to assemble a factory from the two
 * providers.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.NoteRepository;
import me.co.pririvex.udg.rest.service.NoteService;

public final class NoteSyncWorker_Factory {

    /**
     * Both providers are queried on every get, not at construction time.
     */
    private final Provider<NoteRepository> noteRepositoryProvider;

    private final Provider<NoteService> noteServiceProvider;

    public NoteSyncWorker_Factory(Provider<NoteRepository> noteRepositoryProvider,
                                  Provider<NoteService> noteServiceProvider) {
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.noteServiceProvider = noteServiceProvider;
    }

    /**
     * The repository is resolved first, then the service.
     */
    public NoteSyncWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, noteRepositoryProvider.get(), noteServiceProvider.get());
    }

    public static NoteSyncWorker_Factory create(Provider<NoteRepository> noteRepositoryProvider,
                                                Provider<NoteService> noteServiceProvider) {
        return new NoteSyncWorker_Factory(noteRepositoryProvider, noteServiceProvider);
    }

    public static NoteSyncWorker newInstance(Context appContext, WorkerParameters params,
                                             NoteRepository noteRepository, NoteService noteService) {
        // Argument order follows the constructor: context, parameters, repository, service.
        return new NoteSyncWorker(appContext, params, noteRepository, noteService);
    }

}
