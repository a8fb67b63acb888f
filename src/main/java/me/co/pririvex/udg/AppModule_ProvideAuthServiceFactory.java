/*
 * Supplies AuthService by passing the Retrofit from retrofitProvider to
 * AppModule.provideAuthService; AppModule asks for the DynamicApi instance.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.AuthService;

import retrofit2.Retrofit;

public final class AppModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Looks the service up anew on each get. The single instance comes from the component's
    // scoping around this factory, not from here.
    return provideAuthService(retrofitProvider.get());
  }

  public static AppModule_ProvideAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  public static AuthService provideAuthService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthService(retrofit));
  }
}
