package me.co.pririvex.udg.ui.study

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.navigation.NavController
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import me.co.pririvex.udg.AppStartRule
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.UdgApp
import me.co.pririvex.udg.rest.RestFixture
import me.co.pririvex.udg.stub.UdgBackend
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * MainActivity started with "student" logged in (through the app's AuthService and user store) against the
 * backend stand-in, opened at a route as the NavController opens an explicit deep link.
 */
@RunWith(RobolectricTestRunner::class)
abstract class LoggedInApp {
    /**
     * Starts no activity; open launches them, any number per test.
     */
    val compose = createEmptyComposeRule()
    /**
     * Set in the chain's login step; before that step it is uninitialised.
     */
    lateinit var rest: RestFixture
    val app: UdgApp get() = ApplicationProvider.getApplicationContext()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Firebase sessions binds its lifecycle service as Firebase starts; Robolectric answers with no binder unless given one.
        override fun before() = shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper()) { true }).binder)
    }).around(AppStartRule { UdgBackend.apply { reset() }.url })
        .around(object : ExternalResource() {
            override fun before() {
                rest = RestFixture().apply { login() }
                ShadowApplication.setProcessName(app.applicationInfo.processName)
                val cm = app.getSystemService(ConnectivityManager::class.java)!!
                // The shadow then reports the active network as having validated internet whenever
                // its capabilities are queried.
                shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                })
            }
        }).around(compose).around(object : ExternalResource() {
            // Closed while the compose rule still runs, so each activity's composition ends with it.
            override fun after() = scenarios.forEach { it.close() }
        })

    /** Opens a route with no arguments, or a deep link (udg://app.example/…) as the system hands it on. */
    fun open(route: String): Activity {
        var activity: Activity? = null
        // A URL with a scheme goes out as a VIEW intent. A bare route is sent as deep-link ids,
        // the second being the id Navigation derives from a route by hashing its android-app URI,
        // so the route must match a declared one exactly.
        scenarios += ActivityScenario.launch<MainActivity>(if ("://" in route) Intent(Intent.ACTION_VIEW, Uri.parse(route), app, MainActivity::class.java)
            else Intent(app, MainActivity::class.java)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode())))
            .onActivity { activity = it }
        return activity!!
    }

    /**
     * Throws ComposeTimeoutException if no node shows the text within 30 s; with substring set, a
     * node matches on part of its text.
     */
    fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for [condition], running what the main looper has queued (callbacks posted to Main) meanwhile. */
    fun waitMain(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    fun waitGone(text: String) = compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Pulls the content below [text] down, as far as a pull-to-refresh needs. */
    fun pull(text: String) = compose.onAllNodesWithText(text).onFirst().performTouchInput { swipeDown(top, top + 1500f) }
}

/** [worker] as WorkManager builds it with the app's HiltWorkerFactory, run once off the main thread. */
fun runWorker(app: UdgApp, rest: RestFixture, worker: Class<out CoroutineWorker>): ListenableWorker.Result {
    // One thread serves as both the background executor and the task executor of the parameters.
    val executor = Executors.newSingleThreadExecutor()
    val factory = app.workManagerConfiguration.workerFactory
    // Run attempt 1, generation 0; the progress and foreground updaters throw, so a worker calling
    // setProgress or setForeground fails here.
    val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
        WorkManagerTaskExecutor(executor), factory, { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
    // getOrThrow rethrows whatever the worker threw, so a crash fails the test instead of coming
    // back as a Result.
    return rest.offMain { (factory.createWorker(app, worker.name, params) as CoroutineWorker).doWork() }.getOrThrow()
}
