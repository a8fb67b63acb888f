/*
 * Constructs ConfigManagerImpl from a ConfigService and a PreferenceManager, each resolved from
 * its provider per get() call and forwarded to the constructor in that order.
 */
package me.co.pririvex.udg.manager.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.co.pririvex.udg.manager.PreferenceManager;
import me.co.pririvex.udg.rest.service.ConfigService;

public final class ConfigManagerImpl_Factory implements Factory<ConfigManagerImpl> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public ConfigManagerImpl_Factory(Provider<ConfigService> configServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.configServiceProvider = configServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ConfigManagerImpl get() {
    // No instance is cached, so every call creates another manager; the providers decide whether
    // the service and preferences are shared between managers.
    return newInstance(configServiceProvider.get(), preferenceManagerProvider.get());
  }

  public static ConfigManagerImpl_Factory create(Provider<ConfigService> configServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    // Stores both providers unread; nothing is resolved until get().
    return new ConfigManagerImpl_Factory(configServiceProvider, preferenceManagerProvider);
  }

  public static ConfigManagerImpl newInstance(ConfigService configService,
      PreferenceManager preferenceManager) {
    return new ConfigManagerImpl(configService, preferenceManager);
  }
}
