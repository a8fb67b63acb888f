/*
 * Robolectric tests of the sites and profile screens, run inside the rule chain of a LoggedIn
 * helper whose fixture supplies the backend and database the assertions read. The first test
 * clicks a site and unwraps the chooser the app starts to find the view intent for the backend
 * URL. The second serves a PNG through the content resolver and answers the photo picker with its
 * uri. It then pinches the crop view, saves, cycles the theme and logs out, checking the stored
 * user along the way. pinchOut reads the screen's root bounds, so the crop screen must already be
 * showing when it is called.
 */
package me.co.pririvex.udg.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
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
    /**
     * The chain is exposed as a rule so it wraps each test; loggedIn stays a field because the
     * assertions read its fixture.
     */
    @get:Rule val rules = loggedIn.chain

    // The config's sites and the user's faculty host, each opening in the browser.
    @Test
    fun sitesOpenInBrowser() {
        val screen = Screen("/sites").waitFor("FIST")
        assert(screen.has("Mail"))
        screen.click("FIST")
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<UdgApp>()).nextStartedActivity
        // The started activity is a chooser, and the view intent it offers is carried in
        // EXTRA_INTENT.
        val intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(loggedIn.fixture.backend.url, intent.dataString)
    }

    // A picked photo, zoomed in and saved, is uploaded as "file" cut to what the crop view showed, and the profile
    // shows the stand-in's data (name, new photo); the theme cycles and applies; logout removes the user and returns
    // to the welcome page.
    @Test
    fun profilePhotoThemeAndLogout() {
        // The photo is 40x30, so a crop after zooming must come out smaller in both sides, as
        // checked below.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://photos/p.png")
        // Robolectric's resolver returns these bytes for the uri that the picker result hands
        // back.
        shadowOf(ApplicationProvider.getApplicationContext<UdgApp>().contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        val screen = Screen("/profile").click("take or edit a photo")
        screen.scenario.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        pinchOut(screen.waitFor("Sačuvaj"))
        screen.click("Sačuvaj").waitFor("Marko Marković")
        // Each call queries the database again, so calls made after logout see the user removed.
        val user = { runBlocking { loggedIn.fixture.db.userDao().getLoggedUser().first() } }
        assertTrue(user()!!.displayPhoto!!.startsWith(loggedIn.fixture.backend.url + "photos/student-"))
        val uploaded = URL(user()!!.displayPhoto).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertTrue(uploaded.width < 40 && uploaded.height < 30)
        screen.click("Sistemska").waitFor("Svijetla").click("Svijetla").waitFor("Tamna")
        screen.click("Izloguj se")
        val end = System.currentTimeMillis() + 10_000
        // This polls for up to 10 seconds, idling the screen so logout can proceed, and check
        // fails the test once time runs out.
        while (user() != null) { check(System.currentTimeMillis() < end); screen.idle() }
        assertNull(user())
        screen.waitFor("Studiranje na moderan način.")
    }

    // Two fingers move apart across the middle of the crop view (the square under the screen's 20dp padding).
    private fun pinchOut(screen: Screen) {
        val root = screen.nodes().first().boundsInWindow
        screen.scenario.onActivity { activity ->
            val view = activity.window.decorView
            val dp = activity.resources.displayMetrics.density
            // With root top 0, width 360dp and density 1, this gives 20 + (360 - 40) / 2 = 180,
            // the middle of the square.
            val y = root.top + 20 * dp + (root.width - 40 * dp) / 2
            val pointers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val start = SystemClock.uptimeMillis()
            // Events are 16 ms apart, and pointer 0 sits spread dp left of centre while pointer 1
            // sits spread dp right.
            fun send(step: Int, action: Int, spread: Float, count: Int = 2) = view.dispatchTouchEvent(MotionEvent.obtain(start,
                start + step * 16L, action, count, pointers, Array(count) { i -> MotionEvent.PointerCoords().also {
                    it.x = root.center.x + (if (i == 0) -spread else spread) * dp; it.y = y } },
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
            // This encodes pointer index 1 into the action, so the down and up apply to the second
            // finger.
            val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
            send(0, MotionEvent.ACTION_DOWN, 10f, 1)
            send(1, MotionEvent.ACTION_POINTER_DOWN or second, 10f)
            (2..10).forEach { send(it, MotionEvent.ACTION_MOVE, it * 10f) }
            send(11, MotionEvent.ACTION_POINTER_UP or second, 100f)
            send(12, MotionEvent.ACTION_UP, 100f, 1)
        }
        screen.idle()
    }
}
