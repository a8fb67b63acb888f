/*
 * Builds GradesViewModel instances from four providers: get() pulls a UserManager,
 * PreferenceManager, GradesManager and ExamRegistrationManager and passes them to newInstance,
 * which calls the constructor. create stores the providers in a new factory and resolves nothing
 * until get() is called.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.ExamRegistrationManager;
import me.co.pririvex.udg.manager.GradesManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class GradesViewModel_Factory implements Factory<GradesViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<GradesManager> gradesManagerProvider;

  private final Provider<ExamRegistrationManager> examRegistrationManagerProvider;

  public GradesViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GradesManager> gradesManagerProvider,
      Provider<ExamRegistrationManager> examRegistrationManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gradesManagerProvider = gradesManagerProvider;
    this.examRegistrationManagerProvider = examRegistrationManagerProvider;
  }

  @Override
  public GradesViewModel get() {
    // All four providers are asked on each call, in the order the constructor takes them, and a
    // new GradesViewModel is returned; any reuse of the managers depends on the providers'
    // scoping.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), gradesManagerProvider.get(), examRegistrationManagerProvider.get());
  }

  public static GradesViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GradesManager> gradesManagerProvider,
      Provider<ExamRegistrationManager> examRegistrationManagerProvider) {
    return new GradesViewModel_Factory(userManagerProvider, preferenceManagerProvider, gradesManagerProvider, examRegistrationManagerProvider);
  }

  /**
   * Static so the view model can be built from ready managers without providers; the argument
   * order is user, preference, grades, exam registration.
   */
  public static GradesViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, GradesManager gradesManager,
      ExamRegistrationManager examRegistrationManager) {
    return new GradesViewModel(userManager, preferenceManager, gradesManager, examRegistrationManager);
  }
}
