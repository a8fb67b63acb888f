/*
 * Binds a NewsService built by provideUniversityNewsService; each get resolves Retrofit from its
 * provider and passes it to AppModule, then checks for null.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.NewsService;

import retrofit2.Retrofit;

public final class AppModule_ProvideUniversityNewsServiceFactory implements Factory<NewsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUniversityNewsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsService get() {
    // Same NewsService type as the faculty news factory; only the AppModule method called here
    // separates the two.
    return provideUniversityNewsService(retrofitProvider.get());
  }

  public static AppModule_ProvideUniversityNewsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUniversityNewsServiceFactory(retrofitProvider);
  }

  public static NewsService provideUniversityNewsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUniversityNewsService(retrofit));
  }
}
