/*
 * Builds the OkHttp Interceptor that AppModule derives from the UdgDatabase, fetching the database
 * from its provider on every get call rather than once at construction.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.data.UdgDatabase;

import okhttp3.Interceptor;

public final class AppModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final Provider<UdgDatabase> databaseProvider;

  public AppModule_ProvideAuthInterceptorFactory(Provider<UdgDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthInterceptor(databaseProvider.get());
  }

  public static AppModule_ProvideAuthInterceptorFactory create(
      Provider<UdgDatabase> databaseProvider) {
    return new AppModule_ProvideAuthInterceptorFactory(databaseProvider);
  }

  public static Interceptor provideAuthInterceptor(UdgDatabase database) {
    // A null interceptor from AppModule fails here with a NullPointerException instead of
    // surfacing later inside an HTTP client.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthInterceptor(database));
  }
}
