/*
 * Supplies SubjectService by pulling Retrofit from the stored provider whenever get runs and
 * forwarding it to AppModule.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.SubjectService;

import retrofit2.Retrofit;

public final class AppModule_ProvideSubjectServiceFactory implements Factory<SubjectService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSubjectServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubjectService get() {
    return provideSubjectService(retrofitProvider.get());
  }

  public static AppModule_ProvideSubjectServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSubjectServiceFactory(retrofitProvider);
  }

  public static SubjectService provideSubjectService(Retrofit retrofit) {
    // A null from AppModule becomes a NullPointerException here, keeping null out of injected
    // SubjectService references.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSubjectService(retrofit));
  }
}
