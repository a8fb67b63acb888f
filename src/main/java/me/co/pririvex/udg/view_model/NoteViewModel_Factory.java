/*
 * Constructs NoteViewModel objects from a UserManager, a PreferenceManager and a NoteManager. The
 * providers for all three are stored at construction. Each get() resolves them in that fixed order
 * and passes the results to newInstance, which is a plain constructor call. Static create() builds
 * the factory, and newInstance can build a view model directly from managers that are already at
 * hand.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.NoteManager;
import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.manager.UserManager;

public final class NoteViewModel_Factory implements Factory<NoteViewModel> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Read on every get(), never cached here.
   */
  private final Provider<NoteManager> noteManagerProvider;

  public NoteViewModel_Factory(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NoteManager> noteManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.noteManagerProvider = noteManagerProvider;
  }

  @Override
  public NoteViewModel get() {
    return newInstance(userManagerProvider.get(), preferenceManagerProvider.get(), noteManagerProvider.get());
  }

  public static NoteViewModel_Factory create(Provider<UserManager> userManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<NoteManager> noteManagerProvider) {
    return new NoteViewModel_Factory(userManagerProvider, preferenceManagerProvider, noteManagerProvider);
  }

  public static NoteViewModel newInstance(UserManager userManager,
      PreferenceManager preferenceManager, NoteManager noteManager) {
    return new NoteViewModel(userManager, preferenceManager, noteManager);
  }
}
