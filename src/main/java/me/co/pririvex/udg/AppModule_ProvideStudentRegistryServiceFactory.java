/*
 * Makes StudentRegistryService available for injection: the factory stores only a Retrofit
 * provider, and each get resolves it and asks AppModule for the service.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.StudentRegistryService;

import retrofit2.Retrofit;

public final class AppModule_ProvideStudentRegistryServiceFactory implements Factory<StudentRegistryService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideStudentRegistryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudentRegistryService get() {
    return provideStudentRegistryService(retrofitProvider.get());
  }

  public static AppModule_ProvideStudentRegistryServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideStudentRegistryServiceFactory(retrofitProvider);
  }

  public static StudentRegistryService provideStudentRegistryService(Retrofit retrofit) {
    // Callers holding a Retrofit can use this static method directly; it throws a
    // NullPointerException if AppModule returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStudentRegistryService(retrofit));
  }
}
