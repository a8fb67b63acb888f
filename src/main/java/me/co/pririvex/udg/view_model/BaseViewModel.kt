/*
 * Gives screens shared state and messaging: the logged user, theme and config as shared flows, the
 * config faculty whose host matches the user's, and a site list built from that faculty. Banner
 * messages are written to and cleared from preferenceManager, so errorMessage and successMessage
 * reflect them. postMessage cancels any pending dismissal job before writing, so a newer message
 * always outlives an older timer. Failed Results go through handleWithSnack, which turns each
 * exception into user-facing text, a logout or a page state.
 */
package me.co.pririvex.udg.view_model

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.co.pririvex.udg.R
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.model.Message
import me.co.pririvex.udg.ui.sites.model.SiteModel
import me.co.pririvex.udg.util.shareInCommon
import me.co.pririvex.udg.util.stripTrailingSlash
import me.co.pririvex.udg.util.toErrorResponse
import retrofit2.HttpException

open class BaseViewModel(
    protected val userManager: UserManager,
    protected val preferenceManager: PreferenceManager
) : CoroutineViewModel() {

    /**
     * Holds the latest posting job so postMessage and clearMessage can cancel an older message's
     * pending dismissal.
     */
    private var messageDismissJob: Job? = null

    /**
     * Stays null until handleWithSnack sets it to 403 on an HTTP 403; nothing here resets it.
     */
    val pageState = MutableStateFlow<Int?>(null)

    /**
     * A getter, so each access reads preferenceManager again rather than caching the flow.
     */
    val errorMessage get() = preferenceManager.uiErrorMessage

    val successMessage get() = preferenceManager.uiSuccessMessage

    val loggedUserFlow = userManager.getLoggedUser()
        .shareInCommon(this)

    val currentTheme = preferenceManager.activeTheme
        .shareInCommon(this)

    val currentConfig = preferenceManager.config
        .shareInCommon(this)

    // Faculty from the config whose host matches the logged user's faculty host
    @ExperimentalCoroutinesApi
    val currentFaculty = loggedUserFlow
        .mapNotNull { user ->
            user?.facultyHost?.lowercase()?.stripTrailingSlash()
        }
        .transformLatest { userFaculty ->
            emitAll(
                currentConfig.filterNotNull()
                    .mapNotNull { config ->
                        config.configuration.faculties
                    }
                    .map { faculties ->
                        faculties.find { faculty ->
                            faculty.host.lowercase().stripTrailingSlash() == userFaculty
                        }
                    }
            )
        }
        .shareInCommon(this)

    val faculties = currentConfig.filterNotNull()
        .map { config -> config.configuration.faculties }
        .shareInCommon(this)

    /**
     * transformLatest restarts the config collection whenever the faculty changes. Each emission
     * is every configured site with the sites icon, plus one entry for the faculty's alias and
     * host. For example, two configured sites yield three items, with the faculty last. Nothing is
     * emitted until a faculty matches.
     */
    @ExperimentalCoroutinesApi
    val sites: Flow<List<SiteModel>> = currentFaculty.filterNotNull()
        .transformLatest { faculty ->
            emitAll(
                currentConfig.filterNotNull()
                    .map { config ->
                        config.configuration.sites
                    }
                    .map { sites ->
                        sites.map { site ->
                            SiteModel(
                                R.drawable.ic_sites,
                                site.name,
                                site.link
                            )
                        } + listOf(
                            SiteModel(
                                R.drawable.ic_sites,
                                faculty.alias,
                                faculty.host
                            )
                        )
                    }
            )
        }

    fun logout(callback: () -> Unit) {
        // The callback runs on Main only after userManager.logout() returns. Its own failures are
        // swallowed by the inner runCatching. Only logout failures reach handleWithSnack.
        launch(Dispatchers.IO) {
            runCatching {
                userManager.logout()
                withContext(Dispatchers.Main) {
                    runCatching {
                        callback()
                    }
                }
            }.handleWithSnack()
        }
    }

    /**
     * autoDismiss and dismissMillis come from Message's own defaults, since only the text and
     * isError are set.
     */
    fun postAutoDismissErrorMessage(message: String) {
        postMessage(
            Message(
                message = message,
                isError = true
            )
        )
    }

    fun postAutoDismissSuccessMessage(message: String) {
        postMessage(
            Message(
                message = message,
                isError = false
            )
        )
    }

    fun postMessage(message: Message) {
        launch {
            Log.d("Posting message", message.toString())
            messageDismissJob?.cancel()
            // The isActive check skips the write when this job was cancelled before it got to run.
            messageDismissJob = launch(Dispatchers.Default) dismissal@{
                if (isActive) {
                    if (message.isError) {
                        preferenceManager.setUiErrorMessage(message.message)
                    } else {
                        preferenceManager.setUiSuccessMessage(message.message)
                    }
                    Log.d("Posted message", message.toString())
                }
                if (message.autoDismiss) {
                    // NonCancellable lets the delay finish even after cancellation. The check
                    // below reads the dismissal job's own isActive, so a cancelled job skips the
                    // clear. For example, error A is posted and B follows a second later. A's
                    // delay still ends, but A clears nothing, and B's timer clears later.
                    withContext(NonCancellable) {
                        delay(message.dismissMillis)
                        if (this@dismissal.isActive) {
                            if (message.isError) {
                                preferenceManager.setUiErrorMessage(null)
                            } else {
                                preferenceManager.setUiSuccessMessage(null)
                            }
                            Log.d("Dismissed message", message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending dismissal, then empties both the error and success slots.
     */
    fun clearMessage() {
        launch {
            messageDismissJob?.cancel()
            if (isActive) {
                preferenceManager.setUiErrorMessage(null)
                preferenceManager.setUiSuccessMessage(null)
            }
        }
    }

    /**
     * Plain-function form for callers outside this class's scope, without a per-code message map.
     */
    fun <T> handleWithSnack(result: Result<T>) = result.handleWithSnack()

    // Shows a failure as an error message; 401 logs out and 403 only updates the page state
    fun <T> Result<T>.handleWithSnack(errorCodeMessages: Map<Int, String> = emptyMap()) = apply {
        if (this.exceptionOrNull() != null) {
            this.exceptionOrNull()?.printStackTrace()
            // UnknownHostException is also an IOException; both get the connectivity text.
            val errorMessage = when (val exception = this.exceptionOrNull()!!) {
                is UnknownHostException, is IOException -> "Provjerite vašu internet konekciju"
                is HttpException -> {
                    // Neither 401 nor 403 posts a message; 401 logs out with an empty callback.
                    if (exception.code() == 401) {
                        logout {}
                        return@apply
                    } else if (exception.code() == 403) {
                        pageState.value = 403
                        return@apply
                    } else {
                        // The server's error body message wins, then the caller's map, then
                        // generic text. For example, a 404 with no body message and a map of 404
                        // to "Not found" posts "Not found".
                        exception.toErrorResponse()?.message ?: errorCodeMessages
                            .getOrDefault(
                                exception.code(),
                                "Došlo je do greške, pokušajte ponovo kasnije"
                            )
                    }
                }
                is HandledException -> {
                    exception.message ?: "Došlo je do greške, pokušajte ponovo kasnije"
                }
                else -> {
                    // Only unexpected exception types are recorded to Crashlytics; IO, HTTP and
                    // HandledException are not.
                    FirebaseCrashlytics.getInstance().recordException(
                        exception
                    )
                    "Došlo je do greške, pokušajte ponovo kasnije"
                }
            }
            // Goes through the auto-dismiss path, so it cancels any earlier message's pending
            // dismissal.
            postAutoDismissErrorMessage(errorMessage)
        }
    }
}
