/*
 * Shared java.time formatters for 24-hour HH:mm times and day-first dotted dates.
 */
package me.co.pririvex.udg.util

import java.time.format.DateTimeFormatter

val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
