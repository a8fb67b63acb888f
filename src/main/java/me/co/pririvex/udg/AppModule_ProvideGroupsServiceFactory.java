/*
 * Creates GroupsService on demand: the constructor only keeps the Retrofit provider, and get
 * resolves it and forwards the instance to AppModule.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.GroupsService;

import retrofit2.Retrofit;

public final class AppModule_ProvideGroupsServiceFactory implements Factory<GroupsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideGroupsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupsService get() {
    return provideGroupsService(retrofitProvider.get());
  }

  public static AppModule_ProvideGroupsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideGroupsServiceFactory(retrofitProvider);
  }

  public static GroupsService provideGroupsService(Retrofit retrofit) {
    // Throws a NullPointerException when AppModule's method returns null; otherwise the service is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGroupsService(retrofit));
  }
}
