/*
 * Launches turn-by-turn navigation in the Google Maps app toward a passenger's coordinates, and
 * records any launch failure in Crashlytics instead of crashing.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

internal class NavigateToPassenger(private val context: Context) : (LatLng) -> Unit {
    override fun invoke(location: LatLng) {
        val navigationIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
        ).apply { setPackage("com.google.android.apps.maps") }

        // setPackage limits the intent to the Maps app, so startActivity can throw; the exception
        // is caught, printed and recorded.
        runCatching { context.startActivity(navigationIntent) }.exceptionOrNull()?.run {
            printStackTrace()
            Firebase.crashlytics.recordException(this)
        }
    }
}
