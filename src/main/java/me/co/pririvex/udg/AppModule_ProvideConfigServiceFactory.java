/*
 * Yields the ConfigService by resolving Retrofit through its provider on each get and delegating
 * construction to AppModule's provideConfigService.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.ConfigService;

import retrofit2.Retrofit;

public final class AppModule_ProvideConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideConfigServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigService get() {
    // The static provideConfigService lets callers skip the provider when they already hold a
    // Retrofit.
    return provideConfigService(retrofitProvider.get());
  }

  public static AppModule_ProvideConfigServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideConfigServiceFactory(retrofitProvider);
  }

  public static ConfigService provideConfigService(Retrofit retrofit) {
    // checkNotNullFromProvides returns its argument unchanged when non-null and throws a
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfigService(retrofit));
  }
}
