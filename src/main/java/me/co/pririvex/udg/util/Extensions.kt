/*
 * Shared extension helpers for the app: dp/pixel conversion from the system display density,
 * Joda-Time parsing, formatting and local-language relative date labels, error extraction from
 * Retrofit failures, flow utilities, Firebase Messaging token callbacks turned into flows, and
 * Android intents for browser, email, toast and navigation. The functions hold no state apart from
 * three private top-level formatters that every call reuses. The error helpers chain together:
 * readErrorMessage calls HttpException.toErrorResponse, which reads the error body and decodes it
 * with kotlinx.serialization. Logging goes through logc, which writes both to Logcat and to
 * Crashlytics.
 */
package me.co.pririvex.udg.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import java.net.URL
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.ErrorResponse

import okhttp3.ResponseBody

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Weeks
import org.joda.time.YearMonth
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

import retrofit2.HttpException

/**
 * Density comes from Resources.getSystem(), so it is the device default and not any per-Context
 * override; for example, 16f at density 2.0 gives 32f pixels.
 */
val Float.toPx get() = this * Resources.getSystem().displayMetrics.density
val Float.toDp get() = this / Resources.getSystem().displayMetrics.density
/**
 * The Int versions truncate through toInt(): 3 dp at density 2.625 is 7.875, which is returned as
 * 7.
 */
val Int.toPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
fun Int.argbToHex(): String = String.format("", this and 0x00FFFFFF)
fun Long.argbToHex(): String = String.format("", this.toInt() and 0x00FFFFFF)

/**
 * Z prints and parses a numeric offset without a colon, such as +0200.
 */
private val atomDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
private val isoShortDateFormat = DateTimeFormat.forPattern("yyyy-MM-dd")

/**
 * Only one trailing slash is removed, so "a//" becomes "a/".
 */
fun String.stripTrailingSlash() = if (endsWith('/')) substring(0, length - 1) else this

fun DateTime.toAtomFormat(): String = atomDateFormat.print(this)

/**
 * Input that does not match the pattern throws IllegalArgumentException; nothing here catches it,
 * so callers must handle it.
 */
fun String.fromAtomFormat(): DateTime = DateTime.parse(this, atomDateFormat)

fun String.fromFullToDateTime(): DateTime = DateTime.parse(this)

fun String.fromShortToDateTime(): DateTime = DateTime.parse(this, isoShortDateFormat)

fun DateTime.toReadableDate(): String {
    // Joins the weekday name, the day number and the month name; a Monday the 3rd of March gives
    // "Ponedjeljak, 3 Mart".
    return dayName() + ", " + dayOfMonth + " " + monthName()
}

fun Boolean.toYesNo(): String {
    return when(this) {
        true -> ""
        false -> ""
    }
}

fun String.toBaseUrl(): String? {
    return try {
        val url = URL(this)
        "${url.protocol}://${url.host}"
    } catch (e: Exception) {
        null
    }
}

/**
 * Joda numbers weekdays 1 to 7 starting at Monday, so the else branch is reached only by a value
 * outside that range.
 */
fun DateTime.dayName(): String {
    return when (this.dayOfWeek) {
        DateTimeConstants.MONDAY -> "Ponedjeljak"
        DateTimeConstants.TUESDAY -> "Utorak"
        DateTimeConstants.WEDNESDAY -> "Srijeda"
        DateTimeConstants.THURSDAY -> ""
        DateTimeConstants.FRIDAY -> "Petak"
        DateTimeConstants.SATURDAY -> "Subota"
        DateTimeConstants.SUNDAY -> "Nedjelja"
        else -> ""
    }
}

fun DateTime.dayNameShort(): String {
    // Takes at most three characters and uppercases them, so "Srijeda" gives "SRI".
    return dayName().take(3).uppercase()
}

/**
 * Expects a Joda month number from 1 to 12; any other Int falls through to the else branch.
 */
fun Int.monthName(): String {
    return when (this) {
        DateTimeConstants.JANUARY -> "Januar"
        DateTimeConstants.FEBRUARY -> "Februar"
        DateTimeConstants.MARCH -> "Mart"
        DateTimeConstants.APRIL -> "April"
        DateTimeConstants.MAY -> ""
        DateTimeConstants.JUNE -> ""
        DateTimeConstants.JULY -> ""
        DateTimeConstants.AUGUST -> "Avgust"
        DateTimeConstants.SEPTEMBER -> "Septembar"
        DateTimeConstants.OCTOBER -> "Oktobar"
        DateTimeConstants.NOVEMBER -> "Novembar"
        DateTimeConstants.DECEMBER -> "Decembar"
        else -> ""
    }
}

fun DateTime.monthName(): String = monthOfYear.monthName()

/**
 * The order of from and to does not matter, and both bounds are exclusive, so a time equal to
 * either bound returns false; when from equals to, the result is always false.
 */
fun DateTime.isBetween(from: DateTime, to: DateTime): Boolean {
    return if (from.isBefore(to)) {
        this.isAfter(from) && this.isBefore(to)
    } else {
        this.isAfter(to) && this.isBefore(from)
    }
}

/**
 * Each side is truncated in its own zone, so two values in different zones can differ even when
 * their printed dates match.
 */
fun DateTime.isSameDay(second: DateTime): Boolean =
    this.withTimeAtStartOfDay().millis == second.withTimeAtStartOfDay().millis

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * With clearBackStack, popUpTo the graph id inclusive empties the whole back stack;
 * launchSingleTop prevents a duplicate of the top destination. If navigate throws, for example on
 * an unknown route, the user sees a toast and no exception is propagated.
 */
fun NavHostController.nav(route: String, clearBackStack: Boolean = false) {
    logc("Nav to: $route")
    try {
        navigate(route) {
            if (clearBackStack) popUpTo(graph.id) { inclusive = true }
            launchSingleTop = true
            restoreState = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, "In Development", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns null when there is no response or no error body, or when decoding fails.
 */
fun HttpException.toErrorResponse(): ErrorResponse? =
    response()?.errorBody()?.toErrorResponse()

fun ResponseBody.toErrorResponse(): ErrorResponse? {
    // string() consumes the body, which OkHttp allows only once, so a second call on the same body
    // cannot read the JSON again.
    val json = string()
    return runCatching {
        Json.decodeFromString<ErrorResponse>(json)
    }.getOrNull()
}

// Emits true while the action runs and false once it has finished, whatever its outcome.
suspend fun <T> MutableStateFlow<Boolean>.runCatchingProgress(action: suspend () -> T): Result<T> {
    emit(true)
    // runCatching captures anything action throws, so the failure comes back inside the Result and
    // not as an exception; chain rethrow to raise it.
    val result = runCatching { action() }
    emit(false)
    return result
}

/**
 * On failure this throws the stored exception; on success it returns the same Result, so calls can
 * be chained.
 */
fun <T> Result<T>.rethrow(): Result<T> {
    exceptionOrNull()?.let { throw it }
    return this
}

/**
 * For HTTP failures the server's decoded message wins, falling back to the HttpException message;
 * on success the result is null.
 */
fun <T> Result<T>.readErrorMessage(): String? {
    return when (val ex = exceptionOrNull()) {
        is HttpException -> ex.toErrorResponse()?.message ?: ex.message
        else -> ex?.message
    }
}

/**
 * The upstream starts at the first subscriber and runs until the scope is cancelled; a replay of 1
 * hands late subscribers the latest value.
 */
fun <T> Flow<T>.shareInCommon(scope: CoroutineScope): SharedFlow<T> =
    shareIn(scope, SharingStarted.Lazily, 1)

/**
 * Emits at most one token and then completes; if the task fails, the flow completes without
 * emitting. awaitClose keeps the callbackFlow open until close() runs in the listener.
 */
fun FirebaseMessaging.tokenFlow(): Flow<String> = callbackFlow {
    val completeListener =
        OnCompleteListener<String> { task ->
            if (task.isSuccessful) {
                val result = trySendBlocking(task.result)
                if (result.isFailure) result.exceptionOrNull()?.printStackTrace()
            }
            close()
        }
    token.addOnCompleteListener(completeListener)
    awaitClose { cancel() }
}

/**
 * A successful deletion emits Result.success(null), and if that send fails a failure Result is
 * attempted instead; an unsuccessful deletion emits nothing and only completes.
 */
fun FirebaseMessaging.deleteTokenFlow(): Flow<Result<String?>> = callbackFlow<Result<String?>> {
    deleteToken().addOnCompleteListener {
        if (it.isSuccessful) {
            trySendBlocking(Result.success(null))
                .onFailure { e -> trySendBlocking(Result.failure(e ?: Exception())) }
        }
        close()
    }
    awaitClose { cancel() }
}

fun Context.openUrl(link: String) {
    val defaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    startActivity(Intent.createChooser(defaultBrowser, null))
}

/**
 * parseColor accepts forms such as #RRGGBB and #AARRGGBB; invalid input throws, the stack trace is
 * printed and fallback is returned.
 */
fun String.hexToColor(fallback: Color = Color.Transparent): Color {
    return runCatching { Color(android.graphics.Color.parseColor(this)) }
        .onFailure { it.printStackTrace() }
        .getOrNull() ?: fallback
}

fun View.captureBitmap(
    window: Window,
    rect: Rect,
    size: Int,
    bitmapCallback: (Bitmap) -> Unit
) {
    // On API 26 and later, PixelCopy reads rect from the window surface into a size-by-size bitmap
    // and reports back asynchronously on the main looper; the callback runs only on SUCCESS, so on
    // failure it is never called.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )
        PixelCopy.request(
            window,
            rect,
            bitmap,
            { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    bitmapCallback(bitmap)
                }
            },
            Handler(Looper.getMainLooper())
        )
    } else {
        // Older versions draw the view synchronously into a software canvas, using RGB_565 without
        // alpha; setBitmap(null) then detaches the bitmap from the canvas.
        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.RGB_565
        )
        val c = Canvas(bitmap)
        draw(c)
        c.setBitmap(null)
        bitmapCallback(bitmap)
    }
}

fun String.stripArguments(): String = split(*charArrayOf()).first()

fun Context.sendEmail(address: String?, subject: String?, body: String?) {
    // The mailto ACTION_SENDTO selector limits the chooser to email apps, while the ACTION_SEND
    // intent carries the recipient, subject and body extras.
    val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        .setData(Uri.parse("mailto:$address"))

    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        selector = emailSelectorIntent
    }

    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
}

// Collects the flow only while the current lifecycle is at least STARTED.
@Composable
fun <T> Flow<T>.lifecycleFlowToState(initialValue: T, key: Any? = null): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The remember keys stop flowWithLifecycle from being rebuilt on each recomposition; passing a
    // new key forces a rebuild.
    val lifecycleAwareFlow = remember(this, lifecycleOwner, key) {
        flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }
    // Returns initialValue until the flow first emits.
    return lifecycleAwareFlow.collectAsState(initialValue)
}

fun DateTime.toTimeAgo(): String? {

    val startTime = this.millis
    val endTime = DateTime.now().millis
    // A time in the future gives "upravo", and a time at or before the epoch gives null.
    if (startTime > endTime) return "upravo"
    if (startTime <= 0) return null

    val diff: Long = endTime - startTime
    // Thresholds are checked in order: 30 minutes gives "prije 30 minuta", 3 hours gives "prije 3
    // sata", and 5 hours gives "prije 5 sati"; from 90 to 119 minutes toHours is 1, which gives
    // "prije 1 sata".
    return when {
        diff < TimeUnit.MINUTES.toMillis(1) -> "upravo"
        diff < TimeUnit.MINUTES.toMillis(2) -> "prije minut"
        diff < TimeUnit.MINUTES.toMillis(50) -> "prije ${TimeUnit.MILLISECONDS.toMinutes(diff)} minuta"
        diff < TimeUnit.MINUTES.toMillis(90) -> "prije sat vremena"
        diff < TimeUnit.HOURS.toMillis(24) -> "prije ${TimeUnit.MILLISECONDS.toHours(diff)} ${if (TimeUnit.MILLISECONDS.toHours(diff) <= 4) "sata" else "sati"}"
        diff < TimeUnit.HOURS.toMillis(48) -> ""
        diff < TimeUnit.DAYS.toMillis(2) -> "prije ${TimeUnit.MILLISECONDS.toDays(diff)} dana"
        else -> this.toString("dd.MM.yyyy")
    }
}

fun DateTime.toDaysAgo(): String {

    val pastDate = this
    val today = DateTime.now()

    // Joda counts whole units and truncates, and the branches are tested from days up to years: 10
    // days ago gives 1 week and picks the last-week label, while 20 days gives 2 weeks with 0
    // months and produces "before 2" plus a unit.
    val daysPast = Days.daysBetween(pastDate, today)
    val weeksPast = Weeks.weeksBetween(pastDate, today)
    val monthsPast = Months.monthsBetween(pastDate, today)
    val yearsPast = Years.yearsBetween(pastDate, today)

    return when {
        // Each label comes from RemoteTranslations.get, which is passed a key and a local-language
        // string.
        daysPast.days == 0 -> RemoteTranslations.get("today", "Danas")
        daysPast.days == 1 -> RemoteTranslations.get("yesterday", "")
        weeksPast.weeks == 0 -> "${RemoteTranslations.get("before", "Prije")} ${daysPast.days} ${RemoteTranslations.get("day_short", "dana")}"
        weeksPast.weeks == 1 -> RemoteTranslations.get("", "Prošle nedelje")
        monthsPast.months == 0 -> "${RemoteTranslations.get("before", "Prije")} ${weeksPast.weeks} ${RemoteTranslations.get("", "")}"
        monthsPast.months == 1 -> RemoteTranslations.get("last_month", "Prošlog mjeseca")
        yearsPast.years == 0 -> "${RemoteTranslations.get("before", "Prije")} ${monthsPast.months} ${RemoteTranslations.get("month_short", "mjeseci")}"
        yearsPast.years == 1 -> RemoteTranslations.get("last_year", "Prošle godine")
        else -> pastDate.toString("dd.MM.yyyy")
    }
}

fun String.initials(): String {
    val s = split(*charArrayOf())
    return when {
        // Two or more parts take the first letter of the first two; a single part takes its first
        // two letters, and a single letter is doubled, so "a" gives "AA".
        s.size >= 2 -> "${s.first().first().uppercase()}${s[1].first().uppercase()}"
        s.size == 1 && s.first().length >= 2 -> s.first().substring(0, 2).uppercase()
        s.size == 1 && s.first().length == 1 -> (s.first() + s.first()).uppercase()
        else -> ""
    }
}

/**
 * Builds midnight on the first of the month and reads the day-of-month maximum for that month, so
 * February in a leap year gives 29.
 */
fun YearMonth.lastDay(): Int = DateTime(year, monthOfYear, 1, 0, 0, 0).dayOfMonth().maximumValue

/**
 * Adds grouping separators and up to two decimals with no trailing zeros; the symbols follow the
 * default locale, so 1234.5 gives "1,234.5" in an English locale.
 */
private val scoreFormat = DecimalFormat("#,##0.##")

fun Double.toScoreFormat(): String {
    return scoreFormat.format(this)
}

fun logc(message: String) {
    Log.d("Log", message)
    // The Crashlytics log is attached to later crash reports, while Log.d writes to Logcat under
    // the tag "Log".
    FirebaseCrashlytics.getInstance().log(message)
}
