/*
 * Builds HomeViewModel objects from three providers kept since construction. get() pulls a
 * UserManager, a PreferenceManager and a NewsManager, in that order, and hands them to
 * newInstance, which calls the constructor. create() builds the factory from the providers, and
 * newInstance works alone when the managers are already at hand.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.NewsManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Providers are kept rather than resolved, so every get() asks them again.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<NewsManager> newsManagerProvider;

  public HomeViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NewsManager> newsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.newsManagerProvider = newsManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), newsManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NewsManager> newsManagerProvider) {
    return new HomeViewModel_Factory(userManagerProvider, preferenceManagerProvider, newsManagerProvider);
  }

  public static HomeViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, NewsManager newsManager) {
    return new HomeViewModel(userManager, preferenceManager, newsManager);
  }
}
