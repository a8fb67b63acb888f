package me.co.pririvex.udg

import com.google.firebase.provider.FirebaseInitProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * Robolectric creates no content provider on its own: this runs Firebase's init provider from the
 * manifest, as the system does before the app starts, so Firebase reads its settings from resources.
 */
class FirebaseInitRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "me.co.pririvex.udg.firebaseinitprovider")
    }
}
