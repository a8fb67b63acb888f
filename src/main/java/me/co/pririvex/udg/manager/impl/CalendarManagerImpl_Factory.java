/*
 * Assembles CalendarManagerImpl from five dependencies: an Android Context, a
 * CalendarEventRepository, a CalendarService, a PreferenceManager and a SystemNotificationManager.
 * The five providers are captured at construction and only read in get(), which resolves them all
 * and forwards them to newInstance. Nothing is cached, so each get() yields a new manager.
 */
package me.co.pririvex.udg.manager.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.data.repository.CalendarEventRepository;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.SystemNotificationManager;
import me.co.pririvex.udg.rest.service.CalendarService;

public final class CalendarManagerImpl_Factory implements Factory<CalendarManagerImpl> {
  /**
   * The Context is whatever this provider returns; the factory neither chooses nor wraps it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CalendarEventRepository> calendarEventRepositoryProvider;

  private final Provider<CalendarService> calendarServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SystemNotificationManager> systemNotificationManagerProvider;

  public CalendarManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SystemNotificationManager> systemNotificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.calendarEventRepositoryProvider = calendarEventRepositoryProvider;
    this.calendarServiceProvider = calendarServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.systemNotificationManagerProvider = systemNotificationManagerProvider;
  }

  @Override
  public CalendarManagerImpl get() {
    // Providers are resolved left to right in constructor order, from context to system
    // notification manager; an exception from any provider stops the rest from being queried and
    // no manager is built.
    return newInstance(contextProvider.get(), calendarEventRepositoryProvider.get(), calendarServiceProvider.get(), preferenceManagerProvider.get(), systemNotificationManagerProvider.get());
  }

  public static CalendarManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<CalendarEventRepository> calendarEventRepositoryProvider,
      Provider<CalendarService> calendarServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SystemNotificationManager> systemNotificationManagerProvider) {
    return new CalendarManagerImpl_Factory(contextProvider, calendarEventRepositoryProvider, calendarServiceProvider, preferenceManagerProvider, systemNotificationManagerProvider);
  }

  public static CalendarManagerImpl newInstance(Context context,
      CalendarEventRepository calendarEventRepository, CalendarService calendarService,
      PreferenceManager preferenceManager,
      SystemNotificationManager systemNotificationManager) {
    // Parameter order here mirrors the constructor's; get() passes its resolved values in that
    // same order.
    return new CalendarManagerImpl(context, calendarEventRepository, calendarService, preferenceManager, systemNotificationManager);
  }
}
