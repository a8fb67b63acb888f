/*
 * Each function takes a platform object as its first argument and hands back the result of one
 * call on it: a location request, splash screen icon timings, or a text's character streams.
 */
package kotlin

import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.window.SplashScreenView
import java.time.Duration
import java.time.Instant
import java.util.concurrent.Executor
import java.util.function.Consumer
import java.util.stream.IntStream

// Static bridges that forward straight to the platform methods.
object `UByte$$ExternalSyntheticBackport0` {
    /**
     * The location is not returned; it is delivered later to consumer on executor.
     */
    @JvmStatic
    fun m(receiver: LocationManager, provider: String, cancellationSignal: CancellationSignal?, executor: Executor, consumer: Consumer<Location>) = receiver.getCurrentLocation(provider, cancellationSignal, executor, consumer)

    /**
     * Declared nullable, so callers must handle a missing value.
     */
    @JvmStatic
    fun m(receiver: SplashScreenView): Duration? = receiver.iconAnimationDuration

    @JvmStatic
    fun m_2(receiver: SplashScreenView): Instant? = receiver.iconAnimationStart
    /**
     * Yields UTF-16 units, so a surrogate pair gives two values.
     */
    @JvmStatic
    fun m(receiver: CharSequence): IntStream = receiver.chars()
    /**
     * Joins surrogate pairs, so one emoji gives one value here.
     */
    @JvmStatic
    fun `m$1`(receiver: CharSequence): IntStream = receiver.codePoints()
}
