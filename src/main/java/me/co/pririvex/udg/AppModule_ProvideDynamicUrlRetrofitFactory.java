/*
 * Creates the Retrofit instance from an OkHttpClient supplied by its provider; AppModule does the
 * building, and this factory only resolves the client and rejects a null result.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideDynamicUrlRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideDynamicUrlRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Which OkHttpClient arrives depends on the Provider bound at construction; this class does
    // not choose between clients.
    return provideDynamicUrlRetrofit(clientProvider.get());
  }

  public static AppModule_ProvideDynamicUrlRetrofitFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideDynamicUrlRetrofitFactory(clientProvider);
  }

  public static Retrofit provideDynamicUrlRetrofit(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDynamicUrlRetrofit(client));
  }
}
