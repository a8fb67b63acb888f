/*
 * Gives Robolectric UI tests two helpers: LoggedIn, a JUnit rule that signs a user in before
 * MainActivity launches, and Screen, which launches MainActivity on a route and reads or clicks
 * its Compose content. LoggedIn.chain puts AppStartRule outside this rule. AppStartRule is given a
 * lambda that resets UdgBackend and returns its url, so the login in before() runs against a fresh
 * backend. Screen walks the activity's view tree to the Compose root and flattens its semantics
 * tree. It matches nodes by contained text or content description, and advances the Robolectric
 * main looper between polls.
 */
package me.co.pririvex.udg.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.data.repository.impl.UserRepositoryImpl
import me.co.pririvex.udg.manager.impl.ConfigManagerImpl
import me.co.pririvex.udg.manager.impl.UserManagerImpl
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.rest.RestFixture
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/** Before MainActivity starts: the stand-in reseeded, [username] logged in through the app's password login. */
class LoggedIn(private val username: String = "student") : ExternalResource() {
    /**
     * Set in before(), so reading it before the rule has run throws
     * UninitializedPropertyAccessException. Tests read it to reach the same database and services
     * the login wrote to.
     */
    lateinit var fixture: RestFixture
    val chain: RuleChain get() = RuleChain.outerRule(AppStartRule { UdgBackend.apply { reset() }.url }).around(this)

    override fun before() {
        // Firebase Sessions binds a service Robolectric does not run; its failure on a Firebase thread would reach
        // Crashlytics' handler, which ends the JVM. Only that failure is printed and dropped here.
        val crashlytics = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is captured first and wrapped. A failure with any stack frame in
        // that package stops here. Any other failure goes to the previous handler, or to nothing
        // when there was none.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (e.stackTrace.any { it.className.startsWith("com.google.firebase.sessions") }) e.printStackTrace()
            else crashlytics?.uncaughtException(t, e)
        }
        // A new RestFixture per test. Its auth, db, preferences and API clients are the ones the
        // login below uses and the tests later read.
        fixture = RestFixture()
        val f = fixture
        // The user manager is built by hand from the fixture's parts, with services from
        // AppModule's providers. This way the login runs the app's own code and writes into the
        // fixture's database and preferences.
        val users = UserManagerImpl(f.auth, UserRepositoryImpl(f.db), AppModule.provideDeviceService(f.dynamicApi), f.db,
            f.preferences, ConfigManagerImpl(AppModule.provideConfigService(f.udgApi), f.preferences))
        // runBlocking waits for the login to finish. getOrThrow rethrows a failed Result, so a
        // broken login fails the test in setup rather than on a logged-out screen. The Faculty
        // points at the backend's url.
        runBlocking { users.loginUsingCredentials(username, "lozinka", Faculty("FIST", "", f.backend.url)) }.getOrThrow()
    }
}

/**
 * MainActivity started on [route] through the navigation's own deep link for that route. The screen is read through
 * Compose's semantics tree while the main looper runs (no compose test rule: its dispatchers resume Room's flows on
 * the wrong threads).
 */
class Screen(route: String) {
    /**
     * The launch happens at construction, so creating a Screen starts the activity. The second
     * deep-link id is the hashCode of the same URI string set as data, so both must be built from
     * the same route.
     */
    val scenario: ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("android-app://androidx.navigation/$route"))
            .putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(0, "android-app://androidx.navigation/$route".hashCode())))

    /**
     * Returns every semantics node in pre-order, root first. When no Compose root exists yet, it
     * returns an empty list, so has() is false and waitFor keeps polling.
     */
    fun nodes(): List<SemanticsNode> {
        var root: RootForTest? = null
        // onActivity runs the block on the main thread; the local var carries the found root out
        // of it.
        scenario.onActivity { root = find(it.window.decorView) }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return root?.semanticsOwner?.rootSemanticsNode?.let(::all).orEmpty()
    }

    /**
     * Searches the view tree depth-first, children in index order, and returns the first view that
     * is a RootForTest, or null when there is none.
     */
    private fun find(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /**
     * Joins all Text values with all content descriptions of a node. A missing property gives an
     * empty list, so a node with neither never matches.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Matches by containment, so text found inside a longer label also counts.
     */
    fun has(text: String) = nodes().any { n -> n.texts().any { text in it } }

    /**
     * Advances the Robolectric main looper's clock by ms and runs what falls due. It then sleeps 5
     * ms of real time so work on other threads can move on between polls.
     */
    fun idle(ms: Long = 50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); Thread.sleep(5) }

    /**
     * Calls idle() between checks until the text shows. Once timeoutMs of wall-clock time has
     * passed, check fails with IllegalStateException listing every text on screen. Returns this
     * for chaining.
     */
    fun waitFor(text: String, timeoutMs: Long = 10_000): Screen = apply {
        val end = System.currentTimeMillis() + timeoutMs
        while (!has(text)) { check(System.currentTimeMillis() < end) { "not shown: $text in ${nodes().flatMap { it.texts() }}" }; idle() }
    }

    fun click(text: String): Screen = apply {
        waitFor(text)
        // Takes the first node in pre-order that contains the text and has OnClick, and invokes
        // the action directly, with no touch events. first throws NoSuchElementException if the
        // text sits only on nodes that can't be clicked.
        nodes().first { n -> n.texts().any { text in it } && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // A single idle after the click lets the resulting recomposition or navigation begin
        // before the next call.
        idle()
    }
}
