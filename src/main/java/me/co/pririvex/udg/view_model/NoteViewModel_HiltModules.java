/*
 * Makes NoteViewModel available as a ViewModel. BindsModule maps the class-name key to the view
 * model, and KeyModule contributes the same key string to a set.
 */
package me.co.pririvex.udg.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoteViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules.
   */
  private NoteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.view_model.NoteViewModel")
    public abstract ViewModel binds(NoteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule so both bindings name one entry.
      return "me.co.pririvex.udg.view_model.NoteViewModel";
    }
  }
}
