package me.co.pririvex.udg

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule()).around(compose)

    // The app object and the activity are built and injected through the Hilt graph; with the
    // backend out of reach and no stored config, the start lands on the no-connection screen.
    @Test
    fun startsInjectedAndLandsOnNoConnectionWithoutBackend() {
        val app = ApplicationProvider.getApplicationContext<UdgApp>()
        assertTrue(app.workManagerConfiguration.workerFactory is androidx.hilt.work.HiltWorkerFactory)
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Provjerite vašu internet konekciju!").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Provjerite vašu internet konekciju!").assertExists()
    }
}
