/*
 * Supplies ScheduleViewModel objects, built from a UserManager, a PreferenceManager and a
 * ScheduleManager. The three providers are stored when the factory is built. Each get() draws from
 * them in constructor order and forwards the results to newInstance, which only invokes the
 * constructor. Static create() wraps the providers in a factory. newInstance covers callers that
 * already hold the managers.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.ScheduleManager;
import me.co.pririvex.udg.manager.UserManager;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Resolved lazily, so each ScheduleViewModel gets whatever this provider returns at that moment.
   */
  private final Provider<ScheduleManager> scheduleManagerProvider;

  public ScheduleViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  @Override
  public ScheduleViewModel get() {
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), scheduleManagerProvider.get());
  }

  public static ScheduleViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    return new ScheduleViewModel_Factory(userManagerProvider, preferenceManagerProvider, scheduleManagerProvider);
  }

  public static ScheduleViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, ScheduleManager scheduleManager) {
    return new ScheduleViewModel(userManager, preferenceManager, scheduleManager);
  }
}
