/*
 * Assembles the OkHttpClient that combines a general interceptor, an authentication interceptor
 * and an Authenticator, resolving all three providers in that order on each get and passing them
 * to AppModule. The result must be non-null or the Preconditions check throws.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideDynamicHostHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  /**
   * Shares the Interceptor type with interceptorProvider, so only parameter position tells them
   * apart; swapping the constructor arguments would swap their roles in the built client.
   */
  private final Provider<Interceptor> authInterceptorProvider;

  /**
   * Supplies the Authenticator that AppModule receives alongside the two interceptors.
   */
  private final Provider<Authenticator> authenticatorProvider;

  public AppModule_ProvideDynamicHostHttpClientFactory(Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.interceptorProvider = interceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideDynamicHostHttpClient(interceptorProvider.get(), authInterceptorProvider.get(), authenticatorProvider.get());
  }

  public static AppModule_ProvideDynamicHostHttpClientFactory create(
      Provider<Interceptor> interceptorProvider, Provider<Interceptor> authInterceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new AppModule_ProvideDynamicHostHttpClientFactory(interceptorProvider, authInterceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideDynamicHostHttpClient(Interceptor interceptor,
      Interceptor authInterceptor, Authenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDynamicHostHttpClient(interceptor, authInterceptor, authenticator));
  }
}
