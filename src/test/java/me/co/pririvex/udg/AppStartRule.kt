/*
 * A JUnit rule that prepares the process before each test launches MainActivity. It must be the
 * outer link of a RuleChain around the Compose rule, so that before() finishes before the activity
 * starts. In order, it resets the uncaught-exception handler and Compose's main dispatcher, sets
 * the host property and starts the Firebase provider.
 */
package me.co.pririvex.udg

import androidx.compose.ui.platform.AndroidUiDispatcher
import com.google.firebase.provider.FirebaseInitProvider
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers

/**
 * What happens before MainActivity starts: udg.authHost points the app at [authHost] (nothing
 * listens on the default), and Firebase's init provider from the manifest runs, as the system runs
 * it before the app starts (Robolectric creates no content provider on its own).
 */
class AppStartRule(private val authHost: () -> String = { "http://127.0.0.1:9/" }) : ExternalResource() {
    override fun before() {
        // As on a device, an uncaught exception on a background thread goes to a runtime handler; without
        // one Crashlytics' handler ends the JVM (Firebase Sessions' service binding has no binder here).
        // Set every time: a Crashlytics handler left by an earlier app of this JVM may hold no handler behind it.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in $t: $e") }
        // Robolectric empties the main looper and the Choreographer's queues between tests. A dispatch of Compose's
        // main-thread dispatcher still pending when a test ended is dropped with them, and the dispatcher, which
        // believes it is scheduled, runs nothing again in this JVM: snapshot writes made outside a composition (a
        // callback's `refreshing = false`) are then never applied and Compose never gets idle. It is rescheduled.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // Both flags are cleared before the dispatch below because AndroidUiDispatcher only posts
        // a looper message and a frame callback when its flag says none is pending. The empty
        // Runnable exists only to trigger that posting.
        ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        // The lambda is evaluated here, once per test, so work inside it, such as a backend reset,
        // runs right before launch.
        System.setProperty("udg.authHost", authHost())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "me.co.pririvex.udg.firebaseinitprovider")
    }
}
