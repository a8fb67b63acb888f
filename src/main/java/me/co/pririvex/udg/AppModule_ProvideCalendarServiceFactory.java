/*
 * Supplies CalendarService instances: each get call reads a Retrofit from the provider and
 * forwards it to AppModule, whose result is returned after a non-null check.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.CalendarService;

import retrofit2.Retrofit;

public final class AppModule_ProvideCalendarServiceFactory implements Factory<CalendarService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCalendarServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarService get() {
    // The Retrofit is resolved at call time, so a provider that returns different instances yields
    // services bound to different Retrofit setups.
    return provideCalendarService(retrofitProvider.get());
  }

  public static AppModule_ProvideCalendarServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCalendarServiceFactory(retrofitProvider);
  }

  public static CalendarService provideCalendarService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCalendarService(retrofit));
  }
}
