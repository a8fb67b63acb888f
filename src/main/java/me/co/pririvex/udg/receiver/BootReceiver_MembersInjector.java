/*
 * Sets the calendarManager field on a BootReceiver that already exists: injectMembers takes a
 * CalendarManager from the held provider and passes it to the static injectCalendarManager, which
 * writes the field directly.
 */
package me.co.pririvex.udg.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.CalendarManager;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<CalendarManager> calendarManagerProvider;

  public BootReceiver_MembersInjector(Provider<CalendarManager> calendarManagerProvider) {
    this.calendarManagerProvider = calendarManagerProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<CalendarManager> calendarManagerProvider) {
    return new BootReceiver_MembersInjector(calendarManagerProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // The provider is asked on every call, so whether receivers share one CalendarManager depends
    // on how that provider is scoped.
    injectCalendarManager(instance, calendarManagerProvider.get());
  }

  public static void injectCalendarManager(BootReceiver instance,
      CalendarManager calendarManager) {
    instance.calendarManager = calendarManager;
  }
}
