/*
 * Produces the OkHttp Authenticator that AppModule builds from the UdgDatabase and
 * PreferenceManager; get resolves both providers, database first, and passes them in that order. A
 * null Authenticator from AppModule fails the Preconditions check.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;
import me.co.pririvex.udg.manager.PreferenceManager;

import okhttp3.Authenticator;

public final class AppModule_ProvideRefreshTokenAuthenticatorFactory implements Factory<Authenticator> {
  private final Provider<UdgDatabase> databaseProvider;

  /**
   * Kept as a Provider like the database, so neither dependency is resolved until get runs.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AppModule_ProvideRefreshTokenAuthenticatorFactory(
      Provider<UdgDatabase> databaseProvider, Provider<PreferenceManager> preferenceManagerProvider
  ) {
    this.databaseProvider = databaseProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public Authenticator get() {
    // Each call resolves values from both providers afresh; whether the same database or
    // preferences come back depends on how those providers are bound.
    return provideRefreshTokenAuthenticator(databaseProvider.get(), preferenceManagerProvider.get());
  }

  public static AppModule_ProvideRefreshTokenAuthenticatorFactory create(
      Provider<UdgDatabase> databaseProvider, Provider<PreferenceManager> preferenceManagerProvider
  ) {
    return new AppModule_ProvideRefreshTokenAuthenticatorFactory(databaseProvider, preferenceManagerProvider);
  }

  public static Authenticator provideRefreshTokenAuthenticator(UdgDatabase database,
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRefreshTokenAuthenticator(database, preferenceManager));
  }
}
