/*
 * A JUnit rule that, before MainActivity starts, fixes the app clock and the UdgBackend clock at
 * this week's Monday, 13:00, then logs the user in through the app's own managers. Screens
 * therefore open already logged in, with a known schedule day. Afterwards it returns the Joda
 * clock to system time.
 */
package me.co.pririvex.udg.ui.home

import androidx.test.core.app.ApplicationProvider
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.UdgApp
import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.stub.UdgBackend
import org.joda.time.DateTimeUtils
import org.junit.rules.ExternalResource

/**
 * Before MainActivity starts: loads the config and logs [username] in with the app's own
 * ConfigManager and UserManager, taken from the app's Hilt graph. App and stand-in clocks stand on
 * Monday [monday] 13:00, after that day's 10:00 term, so the schedule's days are known.
 */
class LoggedInRule(private val username: String = "student") : ExternalResource() {
    /**
     * previousOrSame keeps today when it is Monday; otherwise it steps back, for example two days
     * from a Wednesday. The time is truncated to midnight and then set to 13:00 in the system
     * zone.
     */
    val monday: ZonedDateTime = ZonedDateTime.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        .truncatedTo(ChronoUnit.DAYS).withHour(13)

    override fun before() {
        // Firebase sessions find no service to bind under Robolectric and fail on a background
        // thread; Crashlytics would then end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // Only the Joda clock is fixed here; ZonedDateTime.now elsewhere still follows real time.
        DateTimeUtils.setCurrentMillisFixed(monday.toInstant().toEpochMilli())
        UdgBackend.clock = { monday }
        val graph = ApplicationProvider.getApplicationContext<UdgApp>().generatedComponent()
        // Reads a private Provider field of the generated component by reflection and calls get. A
        // field that does not exist fails with NoSuchFieldException.
        fun <T> bound(name: String): T = graph.javaClass.getDeclaredField(name).apply { isAccessible = true }
            .get(graph).let { @Suppress("UNCHECKED_CAST") (it as Provider<T>).get() }
        val config: ConfigManager = bound("bindConfigManagerProvider")
        val users: UserManager = bound("bindUserManagerProvider")
        runBlocking {
            // Logs in against the first faculty of the loaded config. getOrThrow makes the rule
            // fail when the login fails.
            users.loginUsingCredentials(username, "lozinka", config.loadConfig().configuration.faculties.first()).getOrThrow()
        }
    }

    override fun after() = DateTimeUtils.setCurrentMillisSystem()
}
