/*
 * Base class that supplies ReminderReceiver's dependencies. It reaches the component through the
 * Context of the broadcast. A volatile flag checked before and inside the lock lets overlapping
 * broadcasts inject only once.
 */
package me.co.pririvex.udg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ReminderReceiver: injects its fields from the application component on the first
 * onReceive, which the subclass calls through super.onReceive.
 */
public abstract class Hilt_ReminderReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((ReminderReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReminderReceiver(UnsafeCasts.<ReminderReceiver>unsafeCast(this));
          // Set only after the injector returns, so if injection throws, the next onReceive tries
          // again.
          injected = true;
        }
      }
    }
  }
}
