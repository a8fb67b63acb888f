/*
 * Declares the method that injects dependencies into a UdgApp instance.
 */
package me.co.pririvex.udg;

public interface UdgApp_GeneratedInjector {
  void injectUdgApp(UdgApp udgApp);
}
