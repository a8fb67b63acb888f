/*
 * Builds AttendanceViewModel instances from four providers: get() pulls a UserManager,
 * PreferenceManager, AttendanceManager and SubjectManager and hands them to newInstance, which
 * calls the constructor with them in that order. create only wraps the providers in a new factory,
 * so nothing is resolved until get() runs.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.AttendanceManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.SubjectManager;
import me.co.pririvex.udg.manager.UserManager;

public final class AttendanceViewModel_Factory implements Factory<AttendanceViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AttendanceManager> attendanceManagerProvider;

  private final Provider<SubjectManager> subjectManagerProvider;

  public AttendanceViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AttendanceManager> attendanceManagerProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.attendanceManagerProvider = attendanceManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
  }

  @Override
  public AttendanceViewModel get() {
    // Every call queries all four providers and builds a fresh view model, so any sharing of
    // managers comes from the providers' own scoping; if one provider throws, no view model is
    // built.
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), attendanceManagerProvider.get(), subjectManagerProvider.get());
  }

  public static AttendanceViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AttendanceManager> attendanceManagerProvider,
      Provider<SubjectManager> subjectManagerProvider) {
    return new AttendanceViewModel_Factory(userManagerProvider, preferenceManagerProvider, attendanceManagerProvider, subjectManagerProvider);
  }

  /**
   * Static so callers holding the four managers can build the view model without providers;
   * parameter order matches the constructor.
   */
  public static AttendanceViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, AttendanceManager attendanceManager,
      SubjectManager subjectManager) {
    return new AttendanceViewModel(userManager, preferenceManager, attendanceManager, subjectManager);
  }
}
