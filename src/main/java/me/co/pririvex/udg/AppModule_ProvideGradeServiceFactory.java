/*
 * Delivers GradeService instances by resolving Retrofit through the stored provider on each get
 * and delegating to AppModule, which must not return null.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.GradeService;

import retrofit2.Retrofit;

public final class AppModule_ProvideGradeServiceFactory implements Factory<GradeService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideGradeServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GradeService get() {
    return provideGradeService(retrofitProvider.get());
  }

  public static AppModule_ProvideGradeServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideGradeServiceFactory(retrofitProvider);
  }

  public static GradeService provideGradeService(Retrofit retrofit) {
    // A null service from AppModule triggers a NullPointerException here rather than at a later
    // call site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGradeService(retrofit));
  }
}
