/*
 * Hands the dependency graph an AttendanceService: get pulls a Retrofit from the stored provider
 * and passes it to AppModule's provide method through the static helper, so other code can also
 * call that helper directly with its own Retrofit.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.AttendanceService;

import retrofit2.Retrofit;

public final class AppModule_ProvideAttendanceServiceFactory implements Factory<AttendanceService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAttendanceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceService get() {
    return provideAttendanceService(retrofitProvider.get());
  }

  public static AppModule_ProvideAttendanceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAttendanceServiceFactory(retrofitProvider);
  }

  public static AttendanceService provideAttendanceService(Retrofit retrofit) {
    // Throws a NullPointerException if AppModule returns null, so no null service reaches
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAttendanceService(retrofit));
  }
}
