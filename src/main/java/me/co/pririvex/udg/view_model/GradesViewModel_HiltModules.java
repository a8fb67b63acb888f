/*
 * Registers GradesViewModel in two Dagger multibindings: BindsModule binds it into a ViewModel map
 * under its fully qualified class name, and KeyModule adds that name to a string set.
 */
package me.co.pririvex.udg.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GradesViewModel_HiltModules {
  private GradesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.view_model.GradesViewModel")
    public abstract ViewModel binds(GradesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the StringKey on binds, so a name from the set finds its map entry.
      return "me.co.pririvex.udg.view_model.GradesViewModel";
    }
  }
}
