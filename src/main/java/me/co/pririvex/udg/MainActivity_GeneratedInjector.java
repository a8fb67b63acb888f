/*
 * Declares the method that injects dependencies into a MainActivity instance.
 */
package me.co.pririvex.udg;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
