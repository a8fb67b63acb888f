/*
 * Delivers ScheduleService by resolving Retrofit from its provider on each get and delegating
 * construction to AppModule's provideScheduleService.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.ScheduleService;

import retrofit2.Retrofit;

public final class AppModule_ProvideScheduleServiceFactory implements Factory<ScheduleService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideScheduleServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScheduleService get() {
    // The Retrofit used is whatever the provider yields at call time.
    return provideScheduleService(retrofitProvider.get());
  }

  public static AppModule_ProvideScheduleServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideScheduleServiceFactory(retrofitProvider);
  }

  public static ScheduleService provideScheduleService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException for a null return, so the bound
    // ScheduleService is never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduleService(retrofit));
  }
}
