/*
 * Builds UploadNotificationTokenWorker instances from four injected collaborators, a DeviceService
 * and the preference, user and notification managers, plus each job's Context and
 * WorkerParameters. get resolves all four providers at call time and passes the results to
 * newInstance, the sole constructor call site. create assembles the factory from the providers.
 * Parameter order is the same across the constructor, create, get and newInstance, so adding or
 * removing a dependency means updating all four together.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.NotificationManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;
import me.co.pririvex.udg.rest.service.DeviceService;

public final class UploadNotificationTokenWorker_Factory {

    /**
     * Each provider is queried once per get call, so every worker gets its own lookup result
     * rather than one captured when the factory was built.
     */
    private final Provider<DeviceService> deviceServiceProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    /**
     * NotificationManager is the app's own class from its manager package, not the Android system
     * service of the same name.
     */
    private final Provider<NotificationManager> notificationManagerProvider;

    /**
     * Only stores the providers and resolves none of them yet.
     */
    public UploadNotificationTokenWorker_Factory(Provider<DeviceService> deviceServiceProvider,
                                                 Provider<PreferenceManager> preferenceManagerProvider,
                                                 Provider<UserManager> userManagerProvider,
                                                 Provider<NotificationManager> notificationManagerProvider) {
        this.deviceServiceProvider = deviceServiceProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
    }

    /**
     * Providers are resolved in declaration order: device service, preferences, user,
     * notification.
     */
    public UploadNotificationTokenWorker get(Context appContext, WorkerParameters params) {
        return newInstance(appContext, params, deviceServiceProvider.get(), preferenceManagerProvider.get(),
                userManagerProvider.get(), notificationManagerProvider.get());
    }

    /**
     * Static helper that builds a new factory around the four providers, keeping their positions
     * unchanged.
     */
    public static UploadNotificationTokenWorker_Factory create(Provider<DeviceService> deviceServiceProvider,
                                                               Provider<PreferenceManager> preferenceManagerProvider,
                                                               Provider<UserManager> userManagerProvider,
                                                               Provider<NotificationManager> notificationManagerProvider) {
        return new UploadNotificationTokenWorker_Factory(deviceServiceProvider, preferenceManagerProvider,
                userManagerProvider, notificationManagerProvider);
    }

    /**
     * Static, so callers that already hold resolved instances can build a worker without a
     * factory, with arguments in the worker constructor's order.
     */
    public static UploadNotificationTokenWorker newInstance(Context appContext, WorkerParameters params,
                                                            DeviceService deviceService, PreferenceManager preferenceManager,
                                                            UserManager userManager, NotificationManager notificationManager) {
        return new UploadNotificationTokenWorker(appContext, params, deviceService, preferenceManager, userManager,
                notificationManager);
    }

}
