/*
 * Sets UdgApp's HiltWorkerFactory field from a provider. The constructor and create both keep the
 * provider. injectMembers asks it for a factory and hands that factory to the static
 * injectWorkerFactory, which writes the field directly, so that field cannot be private.
 */
package me.co.pririvex.udg;

import androidx.hilt.work.HiltWorkerFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills UdgApp's injected field. The worker factory must be set before WorkManager asks the app
 * for its configuration.
 */
public final class UdgApp_MembersInjector implements MembersInjector<UdgApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public UdgApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<UdgApp> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new UdgApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(UdgApp instance) {
    // The provider is asked again on every call, so injecting the same app twice overwrites the
    // field with whatever the provider returns then.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(UdgApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
