/*
 * Binds a NewsService built by provideFacultyNewsService; each get resolves Retrofit from its
 * provider and passes it through.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.NewsService;

import retrofit2.Retrofit;

public final class AppModule_ProvideFacultyNewsServiceFactory implements Factory<NewsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideFacultyNewsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsService get() {
    // Shares the NewsService type with the university news factory, so the two are told apart only
    // by which AppModule method they call.
    return provideFacultyNewsService(retrofitProvider.get());
  }

  public static AppModule_ProvideFacultyNewsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideFacultyNewsServiceFactory(retrofitProvider);
  }

  public static NewsService provideFacultyNewsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFacultyNewsService(retrofit));
  }
}
