/*
 * Supplies NotificationService from the Retrofit that the component passes in, which AppModule
 * asks for as the DynamicApi instance, so notification calls carry the user's token and go to the
 * faculty host.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.NotificationService;

import retrofit2.Retrofit;

public final class AppModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideNotificationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // Creates a new instance on every get; keeping one instance is left to the component's
    // singleton scoping.
    return provideNotificationService(retrofitProvider.get());
  }

  public static AppModule_ProvideNotificationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideNotificationServiceFactory(retrofitProvider);
  }

  public static NotificationService provideNotificationService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationService(retrofit));
  }
}
