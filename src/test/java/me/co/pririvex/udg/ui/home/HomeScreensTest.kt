/*
 * Runs MainActivity with a user already logged in and checks the home, menu, profile, news,
 * quick-action, mail and schedule screens. The rule chain orders the setup. AppStartRule resets
 * UdgBackend and supplies its url, then LoggedInRule fixes the clocks and logs in, and only then
 * does the compose rule launch the activity, so the first screen is the logged-in home. Tests wait
 * on exact text with a 30-second limit. They read the stored user straight from the app's database
 * to tell whether a session survived token expiry.
 */
package me.co.pririvex.udg.ui.home

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.ui.theme.UdgColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * This rule is not annotated on its own. It runs only as the innermost link of the chain, so
     * the activity launches after login.
     */
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Its monday is reused below to work out the expected date of the next term.
     */
    private val loggedIn = LoggedInRule("jovan")

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url })
        .around(loggedIn).around(compose)

    /**
     * With count, a wait can require several matches. For example, "Vijest 1" appears twice once
     * both news sliders are filled.
     */
    private fun waitFor(text: String, count: Int = 1) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().size >= count
    }

    /**
     * The first scrollable node is the page's list. A downward swipe on it triggers the pull to
     * refresh.
     */
    private fun pullToRefresh() = compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }

    /**
     * Lazy, because compose.activity exists only once the rule has launched it.
     */
    private val users by lazy { AppModule.provideDatabase(compose.activity).userDao() }

    /**
     * Takes the first emission of the logged-user flow. A null result is read as logged out.
     */
    private fun storedUser() = runBlocking { users.getLoggedUser().firstOrNull() }

    // Pulling the home page down fills both news sliders and the next term from the stand-in: after today's,
    // next Monday's with its date. The expired access token is refreshed on the way and the user stays.
    @Test
    fun homeRefreshShowsNewsAndNextTerm() {
        waitFor("Novosti sa\nUniverziteta")
        // Expiring the tokens before the pull forces the refresh path during the load.
        UdgBackend.expireTokens()
        pullToRefresh()
        waitFor("Vijest 1", 2)
        // The clocks stand at 13:00, after Monday's 10:00 term, so the next term is a week later.
        // Its label starts with day and month, unpadded and each followed by a dot.
        val next = loggedIn.monday.plusWeeks(1)
        waitFor("${next.dayOfMonth}.${next.monthValue}. 10:00 - 12:00, B1")
        assertNotNull(storedUser())
    }

    // The Meni tab's "Profil" opens the profile; with Dark chosen the app settles and stays dark; pulls
    // after the access token expired load the user's data and keep the user; once the refresh token is refused
    // too, the user is logged out and the app returns to the welcome page.
    @Test
    fun profileFromMenuKeepsTheUserUntilTheRefreshIsRefused() {
        waitFor("Meni")
        compose.onNodeWithText("Meni").performClick()
        waitFor("Profil")
        compose.onNodeWithText("Profil").performClick()
        compose.onNodeWithText("Sistemska").performScrollTo().performClick()
        waitFor("Svijetla")
        compose.onNodeWithText("Svijetla").performClick()
        waitFor("Tamna")
        // The status bar colour must equal the dark theme's background, which shows the theme
        // reached the window.
        assertEquals(UdgColor.Dark.background.toArgb(), compose.activity.window.statusBarColor)
        UdgBackend.expireTokens()
        // Two pulls in a row after expiry must both keep the user.
        repeat(2) {
            pullToRefresh()
            waitFor("Jovan Jovanović")
            // Waits until no indeterminate progress indicator is left, so the refresh has finished
            // before the stored user is read.
            compose.waitUntil(30_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
            assertNotNull(storedUser())
        }
        UdgBackend.revokeRefreshTokens()
        // With refresh tokens revoked and the access token expired, the next pull can't renew the
        // session.
        UdgBackend.expireTokens()
        pullToRefresh()
        // The welcome text shows the user was logged out.
        waitFor("Studiranje na moderan način.")
    }

    // "all news" opens the university list, which loads from the stand-in; an article opens.
    @Test
    fun newsListOpensArticle() {
        // Each slider has its own Sve novosti link; the first one opens the university list.
        waitFor("Sve novosti", 2)
        compose.onAllNodesWithText("Sve novosti").onFirst().performClick()
        waitFor("Vijest 3")
        // The swipe scrolls the list up so the article can be clicked.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
        compose.onNodeWithText("Vijest 3").performClick()
        waitFor("Nazad")
        compose.onNodeWithText("Vijest 3").assertExists()
    }

    // A quick action of the header opens its route (notes: a new note's editor).
    @Test
    fun quickActionOpensNewNote() {
        waitFor("UDG MAIL")
        compose.onNodeWithContentDescription("Bilješke").performClick()
        waitFor("Naslov")
    }

    // Mail opens the configured mail site in the browser the user picks.
    @Test
    fun mailOpensConfiguredSite() {
        waitFor("UDG MAIL")
        compose.onNodeWithContentDescription("UDG Mail").performClick()
        val activity = shadowOf(compose.activity)
        // The notification-permission request may have started before it.
        var chooser: Intent? = null
        compose.waitUntil(30_000) {
            // Idling the main looper lets the click's activity start be recorded.
            compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idle()
            // Drains started activities until one is a chooser. generateSequence stops at the
            // first null, so an earlier permission request is skipped.
            chooser = generateSequence { activity.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the view intent in EXTRA_INTENT, and its data must be the backend url
        // followed by mail.
        @Suppress("DEPRECATION")
        assertEquals("${UdgBackend.url}mail", chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }

    // The schedule tab, refreshed from the stand-in, shows Monday's term with its classroom.
    @Test
    fun scheduleRefreshShowsTodaysTerm() {
        waitFor("Raspored")
        compose.onNodeWithText("Raspored").performClick()
        // The schedule's list is the last scrollable node, and swiping it down refreshes.
        compose.onAllNodes(hasScrollAction()).onLast().performTouchInput { swipeDown() }
        waitFor("Baze podataka")
        // The classroom label shows Monday's term is listed.
        compose.onNodeWithText("B1").assertExists()
    }
}
