/*
 * Supplies UdgDatabase by passing the context from contextProvider to AppModule.provideDatabase;
 * that context is the application bound by Hilt_UdgApp's component.
 */
package me.co.pririvex.udg;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

public final class AppModule_ProvideDatabaseFactory implements Factory<UdgDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UdgDatabase get() {
    // Does no caching itself; the component keeps the singleton around this factory.
    return provideDatabase(contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  public static UdgDatabase provideDatabase(Context context) {
    // A null database from the module fails here with NullPointerException instead of being handed
    // on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
