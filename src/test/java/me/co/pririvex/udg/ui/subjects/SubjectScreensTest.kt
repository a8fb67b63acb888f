package me.co.pririvex.udg.ui.subjects

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.stub.UdgBackend
import me.co.pririvex.udg.ui.home.LoggedInRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubjectScreensTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url })
        .around(LoggedInRule()).around(compose)

    private fun waitFor(text: String, count: Int = 1) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().size >= count
    }

    // J11: the schedule tab, refreshed from the stand-in, shows Monday's term with its classroom.
    @Test
    fun scheduleRefreshShowsTodaysTerm() {
        waitFor("Raspored")
        compose.onNodeWithText("Raspored").performClick()
        compose.onAllNodes(hasScrollAction()).onLast().performTouchInput { swipeDown() }
        waitFor("Baze podataka")
        compose.onNodeWithText("B1").assertExists()
    }
}
