/*
 * Supplies the dependency-free OkHttp Interceptor from AppModule; a single factory instance is
 * shared through a lazy holder class.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideInterceptor();
  }

  public static AppModule_ProvideInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideInterceptor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInterceptor());
  }

  /**
   * The JVM initializes this holder on first use, so the shared factory is created when create is
   * first called.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideInterceptorFactory INSTANCE = new AppModule_ProvideInterceptorFactory();
  }
}
