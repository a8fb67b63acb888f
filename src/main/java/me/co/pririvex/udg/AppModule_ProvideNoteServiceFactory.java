/*
 * Provides NoteService by resolving Retrofit from its provider when get is called and handing it
 * to AppModule's provideNoteService.
 */
package me.co.pririvex.udg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.NoteService;

import retrofit2.Retrofit;

public final class AppModule_ProvideNoteServiceFactory implements Factory<NoteService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideNoteServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoteService get() {
    return provideNoteService(retrofitProvider.get());
  }

  public static AppModule_ProvideNoteServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideNoteServiceFactory(retrofitProvider);
  }

  public static NoteService provideNoteService(Retrofit retrofit) {
    // Rejects a null result with a NullPointerException, so injection never receives a null
    // NoteService.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNoteService(retrofit));
  }
}
