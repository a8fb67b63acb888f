/*
 * Launches MainActivity through the Hilt-wired app with the backend made unreachable and waits for
 * the no-connection text. It then brings the backend back and taps that text to reach the welcome
 * text. The RuleChain puts AppStartRule outside the Compose rule, so the backend reset and the
 * offline flag are set before launch.
 */
package me.co.pririvex.udg

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import me.co.pririvex.udg.stub.UdgBackend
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
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset(); offline = true }.url }).around(compose)

    // The app object and the activity are built and injected through the Hilt graph; with the
    // backend unreachable and no stored config, the start lands on the no-connection screen; a tap
    // there starts again and, with the backend back, reaches the login welcome page.
    @Test
    fun startsInjectedAndLandsOnNoConnectionWithoutBackendThenRetries() {
        val app = ApplicationProvider.getApplicationContext<UdgApp>()
        // The test checks that WorkManager's configuration carries Hilt's worker factory and takes
        // this as proof that the app object was injected.
        assertTrue(app.workManagerConfiguration.workerFactory is androidx.hilt.work.HiltWorkerFactory)
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText("Provjerite vašu internet konekciju!").fetchSemanticsNodes().isNotEmpty()
        }
        // The flag is cleared before the tap, so the restart the tap triggers finds the backend
        // answering.
        UdgBackend.offline = false
        compose.onNodeWithText("Provjerite vašu internet konekciju!").performClick()
        compose.waitUntil(30_000) {
            compose.onAllNodesWithText("Studiranje na moderan način.").fetchSemanticsNodes().isNotEmpty()
        }
    }
}
