/*
 * Builds CalendarViewModel instances from three providers: get() pulls a UserManager,
 * PreferenceManager and CalendarManager and passes them to newInstance, which calls the
 * constructor. create wraps providers in a new factory without resolving them.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.CalendarManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public CalendarViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public CalendarViewModel get() {
    // A new CalendarViewModel per call; each provider is queried once, in constructor order, and
    // this factory caches nothing.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), calendarManagerProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    return new CalendarViewModel_Factory(userManagerProvider, preferenceManagerProvider, calendarManagerProvider);
  }

  /**
   * Usable without providers when the three managers already exist; arguments go to the
   * constructor unchanged.
   */
  public static CalendarViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, CalendarManager calendarManager) {
    return new CalendarViewModel(userManager, preferenceManager, calendarManager);
  }
}
