/*
 * Declares setup plus notifications for push messages, calendar events and a missing exact-alarm
 * permission.
 */
package me.co.pririvex.udg.manager

import com.google.firebase.messaging.RemoteMessage
import me.co.pririvex.udg.data.entity.CalendarEvent

interface SystemNotificationManager {
  fun setup()
  fun show(message: RemoteMessage)
  fun show(calendarEvent: CalendarEvent)
  fun showMissingExactAlarmPermission()
}
