/*
 * Provides DeviceService to injection sites: the factory keeps only a Retrofit provider, and each
 * get resolves it and asks AppModule for the service.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.DeviceService;

import retrofit2.Retrofit;

public final class AppModule_ProvideDeviceServiceFactory implements Factory<DeviceService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideDeviceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceService get() {
    return provideDeviceService(retrofitProvider.get());
  }

  public static AppModule_ProvideDeviceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideDeviceServiceFactory(retrofitProvider);
  }

  public static DeviceService provideDeviceService(Retrofit retrofit) {
    // Null from AppModule is rejected with a NullPointerException, so injected DeviceService
    // fields are never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceService(retrofit));
  }
}
