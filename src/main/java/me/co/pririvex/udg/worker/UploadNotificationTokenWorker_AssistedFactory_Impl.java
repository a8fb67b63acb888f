/*
 * Implements the token upload worker's assisted factory by passing each create call on to the
 * constructor-level factory, which adds four injected collaborators to the per-job context and
 * parameters.
 */
package me.co.pririvex.udg.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadNotificationTokenWorker_AssistedFactory_Impl implements UploadNotificationTokenWorker_AssistedFactory {
  /**
   * Holds the four dependency providers, and is shared by every create call.
   */
  private final UploadNotificationTokenWorker_Factory delegateFactory;

  UploadNotificationTokenWorker_AssistedFactory_Impl(
      UploadNotificationTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadNotificationTokenWorker create(Context context, WorkerParameters parameters) {
    // Returns a new worker on each call, with the providers resolved inside get.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<UploadNotificationTokenWorker_AssistedFactory> create(
      UploadNotificationTokenWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single instance, so every lookup through the returned provider
    // yields the same factory.
    return InstanceFactory.create(new UploadNotificationTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
