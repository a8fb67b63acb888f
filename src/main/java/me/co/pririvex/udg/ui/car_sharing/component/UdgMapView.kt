/*
 * Composable helper that returns the same MapView for as long as the call stays in composition.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.libraries.maps.MapView

/**
 * The map view of the car-sharing screens, created once and kept across recompositions.
 */
@Composable
fun udgMapView(): MapView {
    val context = LocalContext.current
    // remember has no key, so a changed Context does not create a new view.
    return remember { MapView(context) }
}
