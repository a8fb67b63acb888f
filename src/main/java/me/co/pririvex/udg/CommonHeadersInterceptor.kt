/*
 * Rebuilds each outgoing request with the common headers, logs its method and URL, and sends it.
 * It logs failures and non-2xx replies, and also reports thrown errors to Crashlytics.
 */
package me.co.pririvex.udg

import com.google.firebase.crashlytics.FirebaseCrashlytics
import me.co.pririvex.udg.util.logc
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import kotlinx.coroutines.runBlocking

internal object CommonHeadersInterceptor : Interceptor {

    // Adds common headers to all requests. Also logs requests for debugging
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val builder = AppModule.addCommonHeaders(chain.request())

        // Taken from the rebuilt request, so on the auth client the logged URL already shows the
        // faculty host.
        val requestName = "${builder.method} ${builder.url}"
        logc("Network request: $requestName")

        runCatching {
            chain.proceed(builder)
        }.onFailure {
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            logc("Network request fail: $requestName - ${it.message}")
        }.onSuccess {
            // A non-2xx response is only logged here; it is still returned unchanged to the
            // caller.
            if (!it.isSuccessful) {
                logc("Network request fail: $requestName - (${it.code}) ${it.message}")
            }
        }.getOrElse { throw IOException(it) }
    }

}
