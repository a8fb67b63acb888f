/*
 * Enters SubjectViewModel into a ViewModel map under its class-name string with BindsModule, and
 * adds that string to a set of keys with KeyModule.
 */
package me.co.pririvex.udg.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubjectViewModel_HiltModules {
  private SubjectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.view_model.SubjectViewModel")
    public abstract ViewModel binds(SubjectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey above, so the key set and the map refer to one entry.
      return "me.co.pririvex.udg.view_model.SubjectViewModel";
    }
  }
}
