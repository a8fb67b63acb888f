/*
 * Drives the login flow from the welcome page with nobody logged in, against a freshly reset
 * UdgBackend. Tests step through the welcome, QR-explanation and username pages using the helpers
 * below. Camera paths are driven through permission shadows, and QR login by calling AppViewModel
 * directly. The outcome is judged by the user row stored in the app's database: it stays null
 * until a login succeeds.
 */
package me.co.pririvex.udg.ui.login

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.view_model.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Launched by the chain after AppStartRule; with no login rule, the first screen is the
     * welcome page.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url }).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val faculty = "Fakultet za informacione sisteme i tehnologije"

    /**
     * Matches substrings, so long page texts can be awaited by a phrase.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private val users by lazy { AppModule.provideDatabase(app).userDao() }

    private fun storedUser(): User? = runBlocking { users.getLoggedUser().firstOrNull() }

    /** Welcome page -> QR explanation page. */
    private fun toQrExplain() {
        waitFor("Studiranje na moderan način.")
        compose.onNodeWithContentDescription("next").performClick()
        waitFor("se prijavite korisničkim imenom")
    }

    /** Welcome page -> QR explanation page -> username form. */
    private fun toUsernameForm() {
        toQrExplain()
        // Clicking the text node that holds this phrase opens the username form.
        compose.onNode(hasText("se prijavite korisničkim imenom", substring = true)).performClick()
        waitFor("Nastavite")
    }

    // Welcome -> QR explanation -> username form and back to the first page; with the camera
    // permission refused for good the next page's dialog opens the app's settings.
    @Test
    fun welcomeLeadsToUsernameLoginOrCameraSettings() {
        toUsernameForm()
        compose.onNodeWithText("Nazad").performClick()
        toQrExplain()
        // Reporting a rationale for CAMERA sends the next request down the settings-dialog path
        // checked below.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        compose.onNodeWithContentDescription("next").performClick()
        waitFor("Skenirajte QR kod")
        compose.onNodeWithText("Skenirajte QR kod").performClick()
        compose.onNodeWithText("Otvori podešavanja").performClick()
        // The dialog's button must start the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    // A refusal in the system's camera prompt opens the same settings dialog.
    @Test
    fun refusedCameraPromptOpensTheSettingsDialog() {
        toQrExplain()
        compose.onNodeWithContentDescription("next").performClick()
        waitFor("Skenirajte QR kod")
        compose.onNodeWithText("Skenirajte QR kod").performClick()
        // The permission request the click made is answered below as denied.
        val request = shadowOf(compose.activity).lastRequestedPermission
        compose.runOnUiThread {
            // The result is delivered on the UI thread, the way the system would deliver it.
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        waitFor("Otvori podešavanja")
    }

    // The username form's back header leads to the first page in its place, so back from there leaves the app.
    @Test
    fun backFromTheFirstPageLeavesAfterTheUsernameForm() {
        toUsernameForm()
        compose.onNodeWithText("Nazad").performClick()
        waitFor("Studiranje na moderan način.")
        // Back from the replaced first page has nothing below it, so the activity finishes.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(compose.activity.isFinishing)
    }

    // The faculty comes from the config's sheet; an empty password sends nothing, a wrong one
    // shows the backend's error until its retry button closes it, the right one stores the user.
    @Test
    fun usernameLoginChecksTheFormAndLogsIn() {
        toUsernameForm()
        waitFor(faculty)
        compose.onNodeWithContentDescription("Odaberite fakultet").performClick()
        // The open sheet shows the faculty a second time; index 1 is the sheet's entry.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(faculty).fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText(faculty)[1].performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("student")
        compose.onNodeWithText("Nastavite").performClick()
        // With the password still empty, the form sends nothing and no user is stored.
        compose.waitForIdle()
        assertNull(storedUser())
        fields[1].performTextReplacement("pogresna")
        compose.onNodeWithText("Nastavite").performClick()
        // The backend's error text is shown as it comes.
        waitFor("Invalid credentials.")
        assertNull(storedUser())
        compose.onNodeWithText("Pokušajte ponovo").performClick()
        // Pokušajte ponovo only closes the error; the fields keep their text.
        compose.onNodeWithText("Invalid credentials.").assertDoesNotExist()
        fields[1].performTextReplacement("lozinka")
        compose.onNodeWithText("Nastavite").performClick()
        compose.waitUntil(30_000) { storedUser() != null }
        assertEquals("student", storedUser()!!.username)
    }

    // From the scanned code on (no camera gives frames here, and CameraX finds no camera to
    // bind): a code of a faculty the config doesn't know is refused, the stand-in's code logs in.
    @Test
    fun qrLoginExchangesTheScannedCode() {
        waitFor("Studiranje na moderan način.")
        // The same AppViewModel the activity's screens use.
        val model = ViewModelProvider(compose.activity)[AppViewModel::class.java]
        fun scan(acronym: String): Result<User> {
            var result: Result<User>? = null
            // The payload carries a token the backend issued for jovan, plus the given acronym.
            model.loginUsingQrCode("""{"issuer":"udg","token":"${UdgBackend.qrToken("jovan")}","acronym":"$acronym"}""") { result = it }
            // Idles the main looper every 10 ms until the callback fires, for up to about 10
            // seconds. A missing result then throws at result!!.
            repeat(1000) { if (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            return result!!
        }
        // An acronym missing from the config is refused with this message before any exchange.
        assertEquals("Fakultet nije pronađen", scan("XYZ").exceptionOrNull()!!.message)
        assertEquals("jovan", scan("fist").getOrThrow().username)
        // A successful scan also stores the user.
        assertEquals("jovan", storedUser()!!.username)
    }
}
