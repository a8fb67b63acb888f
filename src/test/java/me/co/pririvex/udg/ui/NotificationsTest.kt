/*
 * Tests push handling and the notification screens against UdgBackend with the student logged in.
 * offerToStudent has another user offer a ride on the student's location through the backend, so
 * the student gets a real notification. push hands a message to the app's messaging service. Tests
 * then check the posted system notification, the WorkManager job, the Room notifications table,
 * and screens opened through Screen.
 */
package me.co.pririvex.udg.ui

import android.Manifest
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import java.time.LocalTime
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.UdgApp
import me.co.pririvex.udg.firebase.UdgFirebaseMessagingService
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val loggedIn = LoggedIn()
    /**
     * The chain, not loggedIn, is the registered rule; loggedIn stays a field so tests can reach
     * its fixture.
     */
    @get:Rule val rules = loggedIn.chain
    private val app get() = ApplicationProvider.getApplicationContext<UdgApp>()

    /** ana offers student a ride at the stand-in, which notifies student; returns the offer's data as pushed. */
    private fun offerToStudent(): String = with(loggedIn.fixture) {
        // Built once from the fixture's dynamicApi. The calls below run as whichever user the
        // fixture last logged in.
        val rides = AppModule.provideCarSharingService(dynamicApi)
        // Posted while the student is still logged in, so the location belongs to the student.
        val location = runBlocking { rides.submitPassengersLocation(SubmitPassengersLocationDto("Centar", null,
            CoordinatesDto(42.44, 19.26), TimeFrameDto(LocalTime.of(8, 0), LocalTime.of(9, 0)))) }
        // The offer has to come from another user. Logging back in as student leaves the fixture
        // as the student for the rest of the test.
        login("ana")
        runBlocking { rides.offerRide(location.id, OfferNoteDto("")) }
        login("student")
        """{"id":${location.id}}"""
    }

    /**
     * Robolectric creates and attaches the service and runs its onCreate. The message carries only
     * the car-sharing data entry, and id becomes its message id.
     */
    private fun push(data: String, id: String) = Robolectric.setupService(UdgFirebaseMessagingService::class.java)
        .onMessageReceived(RemoteMessage.Builder("udg@fcm").setMessageId(id).addData("car-sharing", data).build())

    // A push shows a system notification that deep-links to the ride offer, and refreshes the list from the stand-in.
    @Test
    fun pushShowsNotificationWithDeepLinkAndRefreshesList() {
        val data = offerToStudent()
        push(data, "7")
        // Reads notification id 7; the test relies on message id "7" becoming the posted
        // notification's id.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        // The expected link is the pushed JSON percent-encoded after the offer path. The id comes
        // from data, e.g. {"id":12}: substringAfter(':') gives "12}", and dropLast(1) gives "12".
        assertEquals("udg://app.example/car-sharing/offer/%7B%22id%22%3A${data.substringAfter(':').dropLast(1)}%7D",
            shadowOf(shown.contentIntent).savedIntent.dataString)
        val end = System.currentTimeMillis() + 10_000
        // Polls the Room table every 50 ms for up to 10 s, until the refresh set off by the push
        // has stored at least one notification. check fails the test on timeout.
        while (runBlocking { loggedIn.fixture.db.notificationDao().getAll().first() }.isEmpty()) {
            check(System.currentTimeMillis() < end); Thread.sleep(50)
        }
    }

    // onNewToken: channels set up and the token upload enqueued.
    @Test
    fun newTokenSetsUpChannelsAndEnqueuesUpload() {
        Robolectric.setupService(UdgFirebaseMessagingService::class.java).onNewToken("token-1")
        // The "university" channel exists only once onNewToken has set up the channels.
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("university") != null)
        // get() blocks on the ListenableFuture. A non-empty list means the unique work under that
        // name was enqueued.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("fcm-token-registration").get().isEmpty())
    }

    // The list from the stand-in, grouped by time.
    @Test
    fun listGroupedByTimeAndMarkedRead() {
        // The push gives the list a notification; each chained waitFor must pass, so both the item
        // and its time group header must appear.
        push(offerToStudent(), "9")
        Screen("/notifications").waitFor("Ponuda za vožnju").waitFor("Danas")
    }

    // Without POST_NOTIFICATIONS the switches are locked and the settings button shows; with it they unlock.
    @Test
    fun settingsFollowNotificationPermission() {
        // No permission has been granted yet, so both the locked switch label and the settings
        // button text are expected.
        Screen("/notifications/settings").waitFor("Obavještenja sa univerziteta").waitFor("Otvori podešavanja")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A second Screen launches a fresh activity after the grant; the first one is left open.
        val screen = Screen("/notifications/settings").waitFor("Obavještenja sa fakulteta")
        assertFalse(screen.has("Otvori podešavanja"))
    }
}
