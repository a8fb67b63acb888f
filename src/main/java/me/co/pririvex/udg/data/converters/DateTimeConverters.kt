/*
 * Maps a Joda DateTime to epoch milliseconds and back. Null stays null in both directions, and
 * values read back are placed in the device's default time zone.
 */
package me.co.pririvex.udg.data.converters

import androidx.room.TypeConverter

import org.joda.time.DateTime

class DateTimeConverters {

    @TypeConverter
    fun dateTimeToTimestamp(dateTime: DateTime?) = dateTime?.millis

    @TypeConverter
    fun timestampToDataTime(timestamp: Long?) = if (timestamp != null) DateTime(timestamp) else null

}
