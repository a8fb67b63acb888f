/*
 * Drives the auth service through RestFixture against the local backend. It covers password and QR
 * logins, then the 401 path where RefreshTokenAuthenticator either renews the tokens in the
 * database or removes the logged user. The refresh tests call through offMain so the main looper
 * keeps running during the refresh.
 */
package me.co.pririvex.udg.rest

import com.google.android.gms.common.util.Base64Utils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.model.TokenDecoded
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthServiceTest {
    private val f = RestFixture()

    @Test
    fun loginsOpenTheProfileAndRefuseWrongCredentials() = runBlocking {
        // The service takes the full URL per call, so the login path is appended to the backend
        // URL. A wrong password must surface as an HttpException carrying 401.
        val wrong = runCatching { f.auth.usernameLogin("${f.backend.url}api/login_check", UserPassInputDto("ana", "x")) }
        assertEquals(401, (wrong.exceptionOrNull() as HttpException).code())
        f.login("ana")
        assertEquals("ana", f.auth.getProfile().username)
        // The QR code's one-time token is exchanged on the faculty host; the app reads the JWT payload.
        val qr = f.auth.qrLogin("${f.backend.url}api/token/exchange/${f.backend.qrToken("jovan")}")
        // A JWT is header.payload.signature, so segment 1 is the payload JSON that is decoded into
        // TokenDecoded.
        val payload = String(Base64Utils.decode(qr.accessToken.split('.')[1]))
        assertEquals("jovan", Json.decodeFromString<TokenDecoded>(payload).username)
    }

    // A 401 runs RefreshTokenAuthenticator, which stores the new tokens and retries the call.
    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val before = f.login()
        f.backend.expireTokens()
        assertEquals("student", f.offMain { f.auth.getProfile() }.getOrThrow().username)
        val after = runBlocking { f.db.userDao().getLoggedUser().firstOrNull() }!!
        // A changed refresh token in the stored user shows that the authenticator wrote the
        // renewed pair.
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    // A refused refresh logs the user out and the call fails with the 401.
    @Test
    fun refusedRefreshLogsOut() {
        f.login()
        f.backend.expireTokens()
        f.backend.revokeRefreshTokens()
        assertEquals(401, (f.offMain { f.auth.getProfile() }.exceptionOrNull() as HttpException).code())
        assertNull(runBlocking { f.db.userDao().getLoggedUser().firstOrNull() })
    }
}
