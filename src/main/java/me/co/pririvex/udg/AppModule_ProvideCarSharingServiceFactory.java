/*
 * Connects AppModule's CarSharingService method to a Provider-based factory: the constructor only
 * stores the Retrofit provider, and nothing is built until get runs.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.CarSharingService;

import retrofit2.Retrofit;

public final class AppModule_ProvideCarSharingServiceFactory implements Factory<CarSharingService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCarSharingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CarSharingService get() {
    return provideCarSharingService(retrofitProvider.get());
  }

  public static AppModule_ProvideCarSharingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCarSharingServiceFactory(retrofitProvider);
  }

  public static CarSharingService provideCarSharingService(Retrofit retrofit) {
    // If AppModule returns null this throws a NullPointerException, so a missing service is
    // reported at creation time rather than at first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCarSharingService(retrofit));
  }
}
