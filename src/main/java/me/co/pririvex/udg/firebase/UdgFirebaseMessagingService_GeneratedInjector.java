/*
 * Declares a single method through which a UdgFirebaseMessagingService instance is handed over for
 * injection.
 */
package me.co.pririvex.udg.firebase;

public interface UdgFirebaseMessagingService_GeneratedInjector {
  void injectUdgFirebaseMessagingService(UdgFirebaseMessagingService udgFirebaseMessagingService);
}
