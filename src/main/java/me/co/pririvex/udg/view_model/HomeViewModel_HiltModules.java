/*
 * Registers HomeViewModel in two modules: BindsModule enters it into a map of ViewModel keyed by
 * its class-name string, and KeyModule adds that same string to a set of keys.
 */
package me.co.pririvex.udg.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("me.co.pririvex.udg.view_model.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds() so the key set and map entry agree.
      return "me.co.pririvex.udg.view_model.HomeViewModel";
    }
  }
}
