/*
 * UI tests for the sites list and the profile screen, run with the student logged in against
 * UdgBackend. They drive the screens through Screen and answer the activity's photo pick with a
 * content URI registered in Robolectric's resolver. Results are checked in the fixture's database
 * and in the intents the app starts.
 */
package me.co.pririvex.udg.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import me.co.pririvex.udg.UdgApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileSitesTest {
    private val loggedIn = LoggedIn()
    @get:Rule val rules = loggedIn.chain

    // The config's sites and the user's faculty host, each opening in the browser.
    @Test
    fun sitesOpenInBrowser() {
        // "FIST" is the faculty name the LoggedIn login used, and its row should link to the
        // backend url.
        val screen = Screen("/sites").waitFor("FIST")
        assert(screen.has("Mail"))
        screen.click("FIST")
        // The app starts a chooser, and the ACTION_VIEW intent it wraps sits in its EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<UdgApp>()).nextStartedActivity
        val intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(loggedIn.fixture.backend.url, intent.dataString)
    }

    // A picked photo, adjusted and saved, is uploaded as "file" and the profile shows the stand-in's data
    // (name, new photo); the theme cycles and applies; logout removes the user and returns to the welcome page.
    @Test
    fun profilePhotoThemeAndLogout() {
        // A 40×30 bitmap compressed to PNG gives real image bytes for the picker result.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://photos/p.png")
        // Opening this URI through the app's contentResolver now returns these bytes.
        shadowOf(ApplicationProvider.getApplicationContext<UdgApp>().contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        val screen = Screen("/profile").click("take or edit a photo")
        // Inside onActivity, the picker intent the click started is taken and answered with
        // RESULT_OK and the URI as data, as a gallery app would answer.
        screen.scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        screen.click("Sačuvaj").waitFor("Marko Marković")
        // A lambda, so each call rereads the logged-in user from Room; it yields null once the
        // user is logged out.
        val user = { runBlocking { loggedIn.fixture.db.userDao().getLoggedUser().first() } }
        // The prefix shows that the stored photo url is one the backend gave for the upload under
        // the student's name.
        assertTrue(user()!!.displayPhoto!!.startsWith(loggedIn.fixture.backend.url + "photos/student-"))
        // Each click cycles the theme label: from the system option to light, and from light to
        // dark.
        screen.click("Sistemska").waitFor("Svijetla").click("Svijetla").waitFor("Tamna")
        screen.click("Izloguj se")
        val end = System.currentTimeMillis() + 10_000
        // Polls with screen.idle so the logout coroutine and Room can run. It fails after 10 s.
        while (user() != null) { check(System.currentTimeMillis() < end); screen.idle() }
        assertNull(user())
        screen.waitFor("Studiranje na moderan način.")
    }
}
