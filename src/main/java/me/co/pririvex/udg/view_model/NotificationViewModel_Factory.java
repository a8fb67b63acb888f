/*
 * Creates NotificationViewModel objects from a UserManager, a PreferenceManager and a
 * NotificationManager. Their providers are fixed at construction. get() resolves all three
 * providers, in the order of the constructor parameters, and calls newInstance, which runs the
 * NotificationViewModel constructor. create() is the static entry for building this factory.
 * newInstance lets a caller that already holds the managers build the view model without any
 * providers.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.NotificationManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Held as a provider, so a new lookup happens on each get() call.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationViewModel_Factory(userManagerProvider, preferenceManagerProvider, notificationManagerProvider);
  }

  public static NotificationViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, NotificationManager notificationManager) {
    return new NotificationViewModel(userManager, preferenceManager, notificationManager);
  }
}
