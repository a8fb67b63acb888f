/*
 * Produces SubjectViewModel objects from a UserManager, a PreferenceManager and a SubjectManager.
 * The providers for these are stored at construction. get() calls each provider in that fixed
 * order and passes the three results to newInstance, which simply runs the constructor. create()
 * is a static way to build the factory. newInstance lets callers that already hold the managers
 * skip the providers.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.SubjectManager;
import me.co.pririvex.udg.manager.UserManager;

public final class SubjectViewModel_Factory implements Factory<SubjectViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Not resolved until get(), and then resolved again on each call.
   */
  private final Provider<SubjectManager> subjectManagerProvider;

  public SubjectViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
  }

  @Override
  public SubjectViewModel get() {
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), subjectManagerProvider.get());
  }

  public static SubjectViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    return new SubjectViewModel_Factory(userManagerProvider, preferenceManagerProvider, subjectManagerProvider);
  }

  public static SubjectViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, SubjectManager subjectManager) {
    return new SubjectViewModel(userManager, preferenceManager, subjectManager);
  }
}
