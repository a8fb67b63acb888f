/*
 * Declares one hook that takes a BootReceiver to have its dependencies injected.
 */
package me.co.pririvex.udg.receiver;

public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
