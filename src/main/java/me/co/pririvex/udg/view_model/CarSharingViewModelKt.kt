/*
 * Turns fused location updates into a Flow of nullable locations. While fine-location permission
 * is denied it emits null once per interval. Once permission is granted it registers a callback on
 * the main looper that forwards each result's last location. The callback is removed when the
 * collector stops.
 */
package me.co.pririvex.udg.view_model

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@OptIn(ExperimentalCoroutinesApi::class)
internal fun FusedLocationProviderClient.locationFlow(
    priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
    interval: Long = 500L,
): Flow<Location?> = callbackFlow<Location?> {
    // Emit null while the location permission is missing, re-checking every interval
    while (ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        trySend(null)
        delay(interval)
    }
    // Sends happen on the main looper thread, outside the producer coroutine.
    val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult == null) return
            // Anything thrown while sending is logged and reported to Crashlytics, so it does not
            // reach the location client.
            runCatching { trySend(locationResult.lastLocation) }.onFailure {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }
    // The one interval value (500 ms by default) sets both the update rate and the permission poll
    // delay.
    requestLocationUpdates(
        LocationRequest.create().setPriority(priority).setInterval(interval),
        callback,
        Looper.getMainLooper()
    ).addOnFailureListener {
        it.printStackTrace()
        // Ends the flow, so the collector gets this failure as its exception.
        close(it)
    }
    // Keeps the producer suspended until cancellation or close, and then unregisters the callback.
    awaitClose { removeLocationUpdates(callback) }
}
