/*
 * Holds the application-wide component and injects UdgApp from it. Activities, services and
 * receivers reach their components through this holder.
 */
package me.co.pririvex.udg;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of UdgApp: builds the application component on first use and injects the app's
 * fields in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_UdgApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerUdgApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_UdgApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so fields are set before any Application.onCreate
    // work.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes any second call do nothing, for example an earlier call from a subclass.
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // UdgApp extends Hilt_UdgApp
      ((UdgApp_GeneratedInjector) generatedComponent()).injectUdgApp(UnsafeCasts.<UdgApp>unsafeCast(this));
    }
  }
}
