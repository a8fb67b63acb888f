/*
 * Builds CarSharingViewModel instances from four providers: get() pulls a UserManager,
 * PreferenceManager, CarSharingManager and an Android Context and passes them to newInstance,
 * which calls the constructor. Unlike the other view model factories here, it also injects a
 * Context.
 */
package me.co.pririvex.udg.view_model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.CarSharingManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class CarSharingViewModel_Factory implements Factory<CarSharingViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<CarSharingManager> carSharingManagerProvider;

  /**
   * Which Context this yields is decided by the binding behind this provider, not by this factory.
   */
  private final Provider<Context> contextProvider;

  public CarSharingViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CarSharingManager> carSharingManagerProvider, Provider<Context> contextProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.carSharingManagerProvider = carSharingManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarSharingViewModel get() {
    // Providers are queried in constructor order on each call, giving a fresh view model every
    // time; a throwing provider stops construction.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), carSharingManagerProvider.get(), contextProvider.get());
  }

  public static CarSharingViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<CarSharingManager> carSharingManagerProvider, Provider<Context> contextProvider) {
    return new CarSharingViewModel_Factory(userManagerProvider, preferenceManagerProvider, carSharingManagerProvider, contextProvider);
  }

  /**
   * Static entry for callers that already hold the four dependencies.
   */
  public static CarSharingViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, CarSharingManager carSharingManager, Context context) {
    return new CarSharingViewModel(userManager, preferenceManager, carSharingManager, context);
  }
}
