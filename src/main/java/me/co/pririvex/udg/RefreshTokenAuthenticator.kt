/*
 * Retries requests that OkHttp reports as needing authentication, using a refreshed bearer token.
 * It reads the logged-in user from the database. If another call has already stored a newer access
 * token, it reuses that token. Otherwise it calls the refresh endpoint on the user's faculty host,
 * saves the returned token pair and rewrites the Authorization header. If the refresh endpoint
 * itself answers 401, the user is logged out.
 */
package me.co.pririvex.udg

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.service.AuthService
import me.co.pririvex.udg.util.UserUtil
import me.co.pririvex.udg.util.logc
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit

internal class RefreshTokenAuthenticator(
    private val database: UdgDatabase,
    private val preferenceManager: PreferenceManager,
) : Authenticator {

    /**
     * Synchronized makes concurrent 401s refresh one at a time, so a thread that waited here finds
     * the saved token through the check below; runBlocking is needed because OkHttp calls
     * authenticate synchronously.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        android.util.Log.d("Authorization", "Running authenticator trying to refresh token...")
        // Stop retrying
        if (AppModule.retryResponsesCount(response) > 3) {
            // Returning null tells OkHttp to give up and hand the last 401 response to the caller.
            return@runBlocking null
        }

        // Get the logged-in user
        val newRequestBuilder = response.request.newBuilder()
        // With no logged-in user the request is resent unchanged, and the retry count above
        // eventually ends the loop.
        val user = database.userDao().getLoggedUser().firstOrNull() ?: return@runBlocking newRequestBuilder.build()

        // Another request may already have refreshed the token while this one was waiting
        val currentAccessToken = user.accessToken
        // Example: the request went out with "Bearer A" while the database now holds "B", so it is
        // resent with B and no refresh call is made.
        if (currentAccessToken != null && response.request.header("Authorization") != "Bearer $currentAccessToken") {
            return@runBlocking newRequestBuilder
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer $currentAccessToken")
                .build()
        }

        val host = user.facultyHost ?: return@runBlocking newRequestBuilder.build()
        val refreshToken = user.refreshToken ?: return@runBlocking newRequestBuilder.build()

        // Create Retrofit service
        val client = AppModule.buildCommonHttpClientBuilder()
            .addInterceptor(AppModule.provideInterceptor())
            .build()

        @OptIn(ExperimentalSerializationApi::class)
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addConverterFactory(
                AppModule.json.asConverterFactory("application/json".toMediaType())
            )
            .build()

        val service = retrofitBuilder.create(AuthService::class.java)

        // Network and parsing failures are caught and reported, and the request is still rebuilt
        // below with its old header.
        runCatching {
            val refreshTokenResponse = service.refreshToken(refreshToken)
            if (refreshTokenResponse.isSuccessful) {
                val accessTokenDto = refreshTokenResponse.body()
                if (accessTokenDto != null) {
                    user.accessToken = accessTokenDto.accessToken
                    user.refreshToken = accessTokenDto.refreshToken
                    // The tokens are saved before the header swap so threads blocked on this
                    // method see them.
                    database.userDao().save(user)

                    // Replace Authorization header with new access token
                    newRequestBuilder
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer ${accessTokenDto.accessToken}")
                    android.util.Log.d("Authorization", "Replaced Authorization header with new access token")
                } else {
                    logc("Refresh token successful, but body is null!")
                }
            } else if (refreshTokenResponse.code() == 401) {
                // Refresh token rejected, log the user out
                logc("Logging out because refresh token returned 401...")
                // The logout device call goes through the same Retrofit instance that is bound to
                // the user's host.
                val deviceService = AppModule.provideDeviceService(retrofitBuilder)
                UserUtil.logout(deviceService, database, preferenceManager)
            } else {
                val errorResponse = refreshTokenResponse.errorBody()?.string() ?: ""
                logc("Refresh token failed with error ${refreshTokenResponse.code()}: $errorResponse")
            }
        }.onFailure {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        // The Authorization header is replaced only when the refresh succeeded with a body.
        newRequestBuilder.build()
    }

}
