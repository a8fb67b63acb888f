/*
 * Fills the two manager fields of an existing UdgFirebaseMessagingService instance. injectMembers
 * resolves each provider and writes the results through two static helpers, the system
 * notification manager first and then the notification manager; the helpers can also be called
 * alone to set one field.
 */
package me.co.pririvex.udg.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.NotificationManager;
import me.co.pririvex.udg.manager.SystemNotificationManager;

public final class UdgFirebaseMessagingService_MembersInjector implements MembersInjector<UdgFirebaseMessagingService> {
  private final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public UdgFirebaseMessagingService_MembersInjector(
      Provider<SystemNotificationManager> systemNotificationManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<UdgFirebaseMessagingService> create(
      Provider<SystemNotificationManager> systemNotificationManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new UdgFirebaseMessagingService_MembersInjector(systemNotificationManagerProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(UdgFirebaseMessagingService instance) {
    // The order is fixed: the system notification manager is resolved and assigned before the
    // second provider is touched, so an exception from the first provider leaves
    // notificationManager unassigned by this call.
    injectSystemNotificationManager(instance, systemNotificationManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectSystemNotificationManager(UdgFirebaseMessagingService instance,
      SystemNotificationManager systemNotificationManager) {
    // Direct field write, so the field must be visible within this package; a null instance throws
    // NullPointerException here.
    instance.systemNotificationManager = systemNotificationManager;
  }

  public static void injectNotificationManager(UdgFirebaseMessagingService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
