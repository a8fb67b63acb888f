/*
 * Fills two fields of an existing ReminderReceiver: injectMembers takes a
 * SystemNotificationManager and a CalendarEventRepository from the held providers and passes each
 * to its own static setter, which assigns the field directly. The static setters can also be
 * called on their own with instances built elsewhere.
 */
package me.co.pririvex.udg.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.CalendarEventRepository;
import me.co.pririvex.udg.manager.SystemNotificationManager;

public final class ReminderReceiver_MembersInjector implements MembersInjector<ReminderReceiver> {
  private final Provider<SystemNotificationManager> notificationManagerProvider;

  private final Provider<CalendarEventRepository> calendarEventRepositoryProvider;

  public ReminderReceiver_MembersInjector(
      Provider<SystemNotificationManager> notificationManagerProvider,
      Provider<CalendarEventRepository> calendarEventRepositoryProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
  }

  public static MembersInjector<ReminderReceiver> create(
      Provider<SystemNotificationManager> notificationManagerProvider,
      Provider<CalendarEventRepository> calendarEventRepositoryProvider) {
    return new ReminderReceiver_MembersInjector(notificationManagerProvider, calendarEventRepositoryProvider);
  }

  @Override
  public void injectMembers(ReminderReceiver instance) {
    // The notification manager is fetched and set before the repository; each provider is queried
    // once per call, and if the first get() throws, the second field stays unset.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectCalendarEventRepository(instance, calendarEventRepositoryProvider.get());
  }

  public static void injectNotificationManager(ReminderReceiver instance,
      SystemNotificationManager notificationManager) {
    // Plain field assignment, so the field must be reachable from this package; a null argument is
    // stored as given.
    instance.notificationManager = notificationManager;
  }

  public static void injectCalendarEventRepository(ReminderReceiver instance,
      CalendarEventRepository calendarEventRepository) {
    instance.calendarEventRepository = calendarEventRepository;
  }
}
