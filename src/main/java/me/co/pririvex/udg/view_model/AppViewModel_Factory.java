/*
 * Builds AppViewModel instances from three providers: get() pulls a UserManager, PreferenceManager
 * and ConfigManager and passes them to newInstance, which calls the constructor. create wraps
 * providers in a new factory, and newInstance can be used on its own when the three managers are
 * already at hand.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.ConfigManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public AppViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AppViewModel get() {
    // Each call queries all three providers in constructor order and returns a new AppViewModel;
    // no instance is cached here.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), configManagerProvider.get());
  }

  public static AppViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new AppViewModel_Factory(userManagerProvider, preferenceManagerProvider, configManagerProvider);
  }

  /**
   * Argument order must match the AppViewModel constructor: user, preference, config.
   */
  public static AppViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, ConfigManager configManager) {
    return new AppViewModel(userManager, preferenceManager, configManager);
  }
}
