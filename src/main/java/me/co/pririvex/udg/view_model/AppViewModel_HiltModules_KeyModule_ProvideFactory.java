/*
 * Hands Dagger the key string that AppViewModel_HiltModules.KeyModule provides. Callers can reach
 * it through an instance's get() or through the static provide(). Both paths end in the same
 * provide() call and its null check, so the value never depends on which path is used.
 */
package me.co.pririvex.udg.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AppViewModel key string. The factory has no state, so one shared instance
 * serves all callers.
 */
public final class AppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * get() only delegates to the static provide(), so callers holding the Factory interface and
   * static callers behave the same.
   */
  @Override
  public String get() {
    return provide();
  }

  public static AppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creating the singleton until create() is first called, relying on
    // the JVM's thread-safe class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the @Provides method ever returns null, instead of injecting null.
    return Preconditions.checkNotNullFromProvides(AppViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
