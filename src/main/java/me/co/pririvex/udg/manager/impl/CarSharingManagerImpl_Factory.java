/*
 * Builds CarSharingManagerImpl from a Context and a CarSharingService, both obtained from
 * providers when get() runs and passed through newInstance to the constructor.
 */
package me.co.pririvex.udg.manager.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.rest.service.CarSharingService;

public final class CarSharingManagerImpl_Factory implements Factory<CarSharingManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CarSharingService> carSharingServiceProvider;

  public CarSharingManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<CarSharingService> carSharingServiceProvider) {
    this.contextProvider = contextProvider;
    this.carSharingServiceProvider = carSharingServiceProvider;
  }

  @Override
  public CarSharingManagerImpl get() {
    // The Context is resolved before the service, and a new manager is returned on every call.
    return newInstance(contextProvider.get(), carSharingServiceProvider.get());
  }

  public static CarSharingManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<CarSharingService> carSharingServiceProvider) {
    return new CarSharingManagerImpl_Factory(contextProvider, carSharingServiceProvider);
  }

  /**
   * Lets a caller build the manager from values it already holds, bypassing both providers.
   */
  public static CarSharingManagerImpl newInstance(Context context,
      CarSharingService carSharingService) {
    return new CarSharingManagerImpl(context, carSharingService);
  }
}
