/*
 * Supplies ExamRegistrationService by taking Retrofit from its provider when get runs and passing
 * it to AppModule's matching provide method, then checking the result is non-null.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.ExamRegistrationService;

import retrofit2.Retrofit;

public final class AppModule_ProvideExamRegistrationServiceFactory implements Factory<ExamRegistrationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideExamRegistrationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExamRegistrationService get() {
    return provideExamRegistrationService(retrofitProvider.get());
  }

  public static AppModule_ProvideExamRegistrationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideExamRegistrationServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a factory instance: given any Retrofit it returns AppModule's service or throws
   * a NullPointerException on a null result.
   */
  public static ExamRegistrationService provideExamRegistrationService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExamRegistrationService(retrofit));
  }
}
