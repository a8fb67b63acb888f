/*
 * Tests the car-sharing screens as driver and as passenger against UdgBackend, with the student
 * logged in through LoggedInApp. Other students act through their own CarSharingService built with
 * a bearer token, so offers, accepts and revokes come from outside the app while the test drives
 * the UI. The map is reached through the activity's MapView and its markers are clicked on it
 * directly. Every wait goes through until, which lets compose go idle before each check. Results
 * are checked in the backend through the services.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import java.time.LocalTime
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.rest.service.CarSharingService
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.ui.calendar.LoggedInApp
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CarSharingTest {
    @get:Rule
    val app = LoggedInApp()
    private val compose get() = app.compose
    /**
     * The logged-in student's own calls, built on first use once app.rest is set.
     */
    private val mine by lazy { AppModule.provideCarSharingService(app.rest.dynamicApi) }

    /** The car-sharing calls as another student makes them. */
    private fun carSharingOf(username: String): CarSharingService {
        // Logs in at the backend's login path to get that user's access token, without touching
        // the app's stored login.
        val token = runBlocking { app.rest.auth.usernameLogin("${UdgBackend.url}api/login_check", UserPassInputDto(username, "lozinka")) }
        // Adds the bearer header to every request, so each call runs as that user.
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build())
        }.build()
        // A separate Retrofit with this client, so the app's own client keeps the student's login.
        return AppModule.provideCarSharingService(AppModule.provideDynamicUrlRetrofit(client))
    }

    /**
     * Always posts the same coordinates, which the navigation test later expects in the maps link.
     */
    private fun post(service: CarSharingService, place: String) = runBlocking {
        service.submitPassengersLocation(SubmitPassengersLocationDto(place, "Kod ulaza", CoordinatesDto(42.44, 19.26),
            TimeFrameDto(LocalTime.of(8, 0), LocalTime.of(8, 30))))
    }

    private fun waitFor(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits with the app running on (a condition on the stand-in alone doesn't let it run). */
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); condition() }

    /**
     * Goes home, then through the menu to the car-sharing hub. It returns the scenario so the map
     * can be found in its views.
     */
    private fun openHub(): ActivityScenario<MainActivity> {
        val scenario = app.open("udg://app.example/")
        waitFor("Meni")
        compose.onNodeWithText("Meni").performClick()
        waitFor("Car Sharing")
        compose.onNodeWithText("Car Sharing").performClick()
        waitFor("Need a ride")
        return scenario
    }

    /** The map of the screen (the stand-in keeps its markers and hands clicks on). */
    private fun map(scenario: ActivityScenario<MainActivity>): GoogleMap {
        // Depth-first search of the view tree for the first MapView.
        fun View.mapView(): MapView? = this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }
        var map: GoogleMap? = null
        // getMapAsync hands over the map in a callback on the main looper. After the looper idles,
        // map is set, and !! fails if no MapView or callback came.
        scenario.onActivity { it.window.decorView.mapView()!!.getMapAsync { m -> map = m } }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    private fun clickPin(map: GoogleMap, title: String) {
        // Polls until the markers loaded from the backend include one with this title.
        until { map.markers.any { it.title == title } }
        // Run on the UI thread, where the map's click listeners update the screen.
        compose.runOnUiThread { map.clickMarker(map.markers.first { it.title == title }) }
    }

    // With a location of mine posted, the hub offers no ride (the Drive button stays disabled).
    @Test
    fun hubAllowsNoRideOfferWithMyLocationPosted() {
        // With the student's own location posted, the hub should disable Drive.
        post(mine, "Lotus")
        openHub()
        // assertIsNotEnabled throws until the button is composed and disabled; runCatching turns
        // that into a polled condition.
        until { runCatching { compose.onNodeWithText("Drive").assertIsNotEnabled() }.isSuccess }
    }

    // From the hub a driver sees a passenger's pin, opens the card, offers a ride with a note,
    // navigates once it is accepted and cancels it; each step reaches the stand-in.
    @Test
    fun driverOffersRideWithNoteThenCancels() {
        val ana = carSharingOf("ana")
        post(ana, "Lotus")
        val scenario = openHub()
        compose.onNodeWithText("Drive").performClick()
        // This text marks the driver's map screen as shown.
        waitFor("Omogući pristup lokaciji za plavu tačkicu i praćenje")
        val map = map(scenario)
        clickPin(map, "Ana Anić")
        waitFor("Potvrdite vožnju")
        // Scrolled to first, since the card can be taller than the screen.
        compose.onNodeWithText("Potvrdite vožnju").performScrollTo().performClick()
        waitFor("Napomena...")
        compose.onNodeWithText("Napomena...").performTextInput("Čekam na parkingu")
        compose.onNodeWithText("Pošaljite").performClick()
        // Polls ana's own view of her location until exactly one offer carries the note.
        until { runBlocking { ana.findMyLocations() }.single().offers.singleOrNull()?.note == "Čekam na parkingu" }

        // Opening the pin again shows the card in its waiting state.
        clickPin(map, "Ana Anić")
        waitFor("Čeka se odobrenje")
        compose.onNodeWithText("Nazad").performClick()

        // Once Ana accepts, the card hands navigation to the maps app; then the ride is cancelled.
        runBlocking { ana.acceptRide(ana.findMyLocations().single().offers.single().id) }
        // Reloads the passengers' locations so the accepted offer reaches the map.
        compose.onNodeWithContentDescription("Osveži lokacije putnika").performClick()
        // Each poll clicks the pin again until the card offers navigation, since the accepted
        // state arrives only with the reloaded locations.
        until { compose.waitForIdle(); map.clickMarker(map.markers.first { it.title == "Ana Anić" })
            compose.onAllNodesWithText("Otvorite navigaciju").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Otvorite navigaciju").performScrollTo().performClick()
        // The maps intent's query holds the coordinates that post used.
        until { shadowOf(app.app).nextStartedActivity?.data?.toString() == "google.navigation:q=42.44,19.26" }
        compose.onNodeWithText("Poništite vožnju").performScrollTo().performClick()
        // Cancelling removes the offer at the backend.
        until { runBlocking { ana.findMyLocations() }.single().offers.isEmpty() }
    }

    // Error path: a location revoked after the list was loaded can't be offered a ride; the
    // failure dialog shows and no offer is made.
    @Test
    fun offerToRevokedLocationShowsError() {
        val ana = carSharingOf("ana")
        val location = post(ana, "Lotus")
        val scenario = openHub()
        compose.onNodeWithText("Drive").performClick()
        waitFor("Omogući pristup lokaciji za plavu tačkicu i praćenje")
        val map = map(scenario)
        clickPin(map, "Ana Anić")
        // Revoked after the card opened, so the screen still shows a location the backend no
        // longer has.
        runBlocking { ana.revokePassengersLocation(location.id) }
        compose.onNodeWithText("Potvrdite vožnju").performScrollTo().performClick()
        waitFor("Greška")
    }

    // The place under the pin is named by the Geocoder; the form posts it to the stand-in,
    // the screen then shows it, and revoking removes it there.
    @Test
    fun passengerPostsPlaceThenRevokesIt() {
        openHub()
        // The manager is reached through private fields by name, first on the Hilt component and
        // then on the manager. Renaming either field breaks this test.
        val graph = app.app.generatedComponent()
        val manager = graph.javaClass.getDeclaredField("carSharingManagerImplProvider").apply { isAccessible = true }
            .get(graph).let { (it as Provider<*>).get() }
        val geocoder = manager.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(manager) as Geocoder
        // From now on, every reverse lookup on this Geocoder returns this one address.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.ROOT).apply { setAddressLine(0, "Njegoševa 1") }))
        compose.onNodeWithText("Need a ride").performClick()
        waitFor("Njegoševa 1")
        // The mark button (its label is hidden) beside the place's name.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Njegoševa 1"))).onLast().performClick()
        waitFor("Unesite podatke o lokaciji:")
        // The confirm button stays disabled until the note is filled in.
        compose.onNodeWithText("Potvrdi").assertIsNotEnabled()
        compose.onNodeWithText("Napomena").performTextInput("Ispred fakulteta")
        compose.onNodeWithText("Potvrdi").performScrollTo().performClick()
        waitFor("Uspješno ste objavili Vašu lokaciju")
        compose.onNodeWithText("U redu").performClick()
        waitFor("Obriši lokaciju")
        // The place name that the backend stored is the Geocoder's address line.
        assertEquals("Njegoševa 1", runBlocking { mine.findMyLocations() }.single().location)

        compose.onNodeWithText("Obriši lokaciju").performScrollTo().performClick()
        // Both the backend list and the delete button must be gone.
        until { runBlocking { mine.findMyLocations() }.isEmpty() && compose.onAllNodesWithText("Obriši lokaciju").fetchSemanticsNodes().isEmpty() }
    }

    // Error path: once another driver's offer is accepted, a second one can't be: the page
    // stays, with no toast.
    @Test
    fun secondOfferCannotBeAccepted() {
        val location = post(mine, "Lotus")
        // Both ana and jovan offer on the student's location, and only ana's offer is accepted.
        val first = runBlocking { carSharingOf("ana").offerRide(location.id, OfferNoteDto("")) }
        runBlocking { carSharingOf("jovan").offerRide(location.id, OfferNoteDto("")) }
        runBlocking { mine.acceptRide(first.id) }
        // Reads the student's notifications and takes the car-sharing data of jovan's offer.
        val json = runBlocking { AppModule.provideNotificationService(app.rest.dynamicApi).getNotifications() }
            .mapNotNull { it.data?.carSharing }.first { "Jovan" in it }
        app.open("udg://app.example/car-sharing/offer/${Uri.encode(json)}")
        waitFor("Jovan Jovanović je potvrdio vašu lokaciju:")
        compose.onNodeWithText("Prihvatite").performClick()
        compose.waitForIdle()
        // The accept button is still there after idling, so the page did not close.
        compose.onNodeWithText("Prihvatite").assertExists()
        assertEquals(0, ShadowToast.shownToastCount())
    }

    // A driver's offer arrives as a notification whose link opens the offer; accepting it
    // reaches the stand-in and the page closes with a toast.
    @Test
    fun passengerAcceptsOfferFromNotification() {
        val location = post(mine, "Lotus")
        runBlocking { carSharingOf("ana").offerRide(location.id, OfferNoteDto("Crveni golf")) }
        // The first notification carrying car-sharing data is the one for ana's offer.
        val json = runBlocking { AppModule.provideNotificationService(app.rest.dynamicApi).getNotifications() }
            .firstNotNullOf { it.data?.carSharing }
        // Encoded as SystemNotificationManagerImpl encodes it.
        app.open("udg://app.example/car-sharing/offer/${Uri.encode(json)}")
        waitFor("Ana Anić je potvrdio vašu lokaciju:")
        waitFor("Crveni golf")
        compose.onNodeWithText("Prihvatite").performClick()
        // The page closing shows a toast with this text.
        until { ShadowToast.getTextOfLatestToast() == "Vožnja prihvaćena" }
        // The backend now holds the student's location as accepted.
        assertEquals(OfferState.ACCEPTED, runBlocking { mine.findMyLocations() }.single().state)
    }
}
