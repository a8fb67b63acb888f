/*
 * Produces the shared OkHttpClient from a single Interceptor: get fetches the interceptor from its
 * provider, then AppModule builds the client around it, and a null client fails the Preconditions
 * check.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideCommonHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideCommonHttpClientFactory(Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is consulted on every call, so repeated get calls each ask
    // AppModule to build a client.
    return provideCommonHttpClient(interceptorProvider.get());
  }

  public static AppModule_ProvideCommonHttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideCommonHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideCommonHttpClient(Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommonHttpClient(interceptor));
  }
}
