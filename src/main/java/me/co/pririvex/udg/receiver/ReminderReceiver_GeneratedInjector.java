/*
 * Declares one hook that takes a ReminderReceiver to have its dependencies injected.
 */
package me.co.pririvex.udg.receiver;

public interface ReminderReceiver_GeneratedInjector {
  void injectReminderReceiver(ReminderReceiver reminderReceiver);
}
