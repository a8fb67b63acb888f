/*
 * Holds one passenger's pickup point: a named coordinate, an optional comment and a waiting window
 * whose two bounds may each be null.
 */
package me.co.pririvex.udg.ui.car_sharing.model

import com.google.android.libraries.maps.model.LatLng

import java.time.LocalTime

data class PassengerModel(
    val locationName: String,
    val passengerName: String = "",
    val location: LatLng,
    val comment: String?,
    val waitFrom: LocalTime?,
    val waitTo: LocalTime?
)
