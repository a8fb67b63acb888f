/*
 * A JUnit rule that gives compose tests a running app with a user logged in against UdgBackend.
 * apply nests the rules in a fixed order: process and Firebase service setup, AppStartRule with a
 * reset backend url, the RestFixture login, the empty compose rule, and the closing of scenarios.
 * Tests launch activities with open, which records each scenario for closing, and wait on text
 * with waitFor.
 */
package me.co.pririvex.udg.ui.calendar

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.UdgApp
import me.co.pririvex.udg.rest.RestFixture
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/**
 * The app against the backend stand-in with [username] logged in (through the app's own login service
 * and database) before MainActivity starts; [open] starts it as a link to one of its routes does.
 */
class LoggedInApp(private val username: String = "student") : TestRule {
    /**
     * Holds no activity of its own. Activities launched later through open are the ones its
     * finders and waitUntil reach.
     */
    val compose = createEmptyComposeRule()
    /**
     * Set in the login rule's before(), so it is unset until the rule chain runs.
     */
    lateinit var rest: RestFixture
    val app: UdgApp get() = ApplicationProvider.getApplicationContext()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    /**
     * Each befores runs outermost first and each after in reverse. The backend is therefore reset
     * before the login, and the scenarios close before the compose rule ends.
     */
    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(object : ExternalResource() {
            // The app's own process (WorkManager runs work only there); Firebase Sessions binds its service
            // and sends it messages: give it a binder that takes them (Robolectric hands a null one, and
            // the resulting crash would end the test run).
            override fun before() {
                ShadowApplication.setProcessName(app.packageName)
                // Binding to that component returns a Messenger binder whose Handler on the main
                // looper takes the messages sent to it.
                shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app,
                    "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
            }
        }).around(AppStartRule { UdgBackend.apply { reset() }.url })
            .around(object : ExternalResource() {
                // Logs in only after the backend has been reset by the outer rule.
                override fun before() { rest = RestFixture().apply { login(username) } }
            }).around(compose).around(object : ExternalResource() {
                // Closed while the compose rule still runs, so each activity's composition ends with it.
                override fun after() = scenarios.forEach { it.close() }
            }).apply(base, description)

    /** A deep link (udg://app.example/…) as a notification or another app sends it. */
    fun open(uri: String): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(uri), app, MainActivity::class.java)).also { scenarios += it }

    /**
     * Passes once a node's text equals the given text, or contains it when substring is true.
     * After 30 s waitUntil throws ComposeTimeoutException.
     */
    fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }
}
