/*
 * Builds GroupsViewModel instances from three providers: get() pulls a UserManager,
 * PreferenceManager and GroupsManager and passes them to newInstance, which calls the constructor.
 * create only wraps the providers, so none is queried before get().
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.GroupsManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class GroupsViewModel_Factory implements Factory<GroupsViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<GroupsManager> groupsManagerProvider;

  public GroupsViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GroupsManager> groupsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.groupsManagerProvider = groupsManagerProvider;
  }

  @Override
  public GroupsViewModel get() {
    // Each call queries the three providers once, in constructor order, and returns a new view
    // model; nothing is kept between calls.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), groupsManagerProvider.get());
  }

  public static GroupsViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GroupsManager> groupsManagerProvider) {
    return new GroupsViewModel_Factory(userManagerProvider, preferenceManagerProvider, groupsManagerProvider);
  }

  /**
   * Builds the view model directly from ready managers, with no providers involved; arguments pass
   * to the constructor unchanged.
   */
  public static GroupsViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, GroupsManager groupsManager) {
    return new GroupsViewModel(userManager, preferenceManager, groupsManager);
  }
}
