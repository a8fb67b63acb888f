package me.co.pririvex.udg.ui.menu

import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.rest.RestFixture
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.menu.component.MenuView
import me.co.pririvex.udg.view_model.AppViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user is stored before the app starts. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * Not a rule on its own: it runs innermost in the chain, so the activity only starts after the
     * login.
     */
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url })
        .around(object : ExternalResource() { override fun before() { RestFixture().login() } }).around(compose)

    // With a stored user the start destination is Home ("/", the Home screen's route), then each
    // menu entry navigates to its route.
    @Test
    fun storedUserStartsOnHomeAndMenuEntriesNavigate() {
        val app = ViewModelProvider(compose.activity)[AppViewModel::class.java]
        lateinit var nav: NavHostController
        // Must keep the order of the titles below, since zip pairs the two lists by position and
        // drops any unmatched tail.
        val items = listOf(NavigationItem.Grades, NavigationItem.Sites, NavigationItem.Calendar, NavigationItem.Note,
            NavigationItem.CarSharing, NavigationItem.Groups, NavigationItem.ExamRegistration, NavigationItem.Profile)
        compose.activity.setContent {
            nav = rememberNavController()
            NavHost(nav, NavigationItem.Menu.route) {
                composable(NavigationItem.Menu.route) { MenuView(nav) }
                items.forEach { item -> composable(item.route) { Text("at ${item.route}") } }
            }
        }
        assertEquals("/", runBlocking { app.initAppAndGetStartDestination() })
        listOf("Ocjene", "Sajtovi", "Kalendar", "Bilješke", "Car Sharing", "Grupe", "Prijava ispita", "Profil")
            .zip(items).forEach { (title, item) ->
                compose.onNodeWithText(title).performClick()
                compose.onNodeWithText("at ${item.route}").assertExists()
                // Returns to the menu so the next title can be found again; popBackStack has to
                // run on the UI thread.
                compose.runOnUiThread { nav.popBackStack() }
            }
    }
}
