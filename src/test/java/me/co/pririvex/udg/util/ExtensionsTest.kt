/*
 * Unit checks for readErrorMessage on failed Results and for the Joda-Time isBetween and isSameDay
 * extensions.
 */
package me.co.pririvex.udg.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/**
 * A plain Application is used, so the app's own application class is not started for these checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtensionsTest {

    private fun httpError(code: Int, body: String) = HttpException(
        Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))
    )

    // The snack of a failed call shows the server's ErrorResponse message, else the exception's own.
    @Test
    fun readErrorMessagePrefersTheServersMessage() {
        val server = Result.failure<Unit>(httpError(409, """{"code":409,"message":"Već prijavljeno"}"""))
        assertEquals("Već prijavljeno", server.readErrorMessage())

        val plain = Result.failure<Unit>(httpError(500, "not json"))
        // The body is not JSON, so the message falls back to Retrofit's HttpException text, "HTTP
        // <code> <message>", which carries Response.error's placeholder message.
        assertEquals("HTTP 500 Response.error()", plain.readErrorMessage())

        assertEquals("offline", Result.failure<Unit>(java.io.IOException("offline")).readErrorMessage())
    }

    @Test
    fun dateRangeRules() {
        val from = org.joda.time.DateTime(2024, 5, 1, 8, 0)
        val to = org.joda.time.DateTime(2024, 5, 1, 10, 0)
        // 9:00 lies inside 8:00 to 10:00 and 11:00 lies after it; the bounds themselves are not
        // checked.
        assertTrue(org.joda.time.DateTime(2024, 5, 1, 9, 0).isBetween(from, to))
        assertFalse(org.joda.time.DateTime(2024, 5, 1, 11, 0).isBetween(from, to))
        // Two times two hours apart on the same date count as the same day; a day later does not.
        assertTrue(from.isSameDay(to))
        assertFalse(from.isSameDay(to.plusDays(1)))
    }
}
