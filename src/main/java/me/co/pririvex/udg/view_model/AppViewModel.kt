/*
 * Connects the screens to the user, preference and config managers. The view model itself is the
 * coroutine scope. Most actions run their manager call on the IO dispatcher, then pass the result
 * to a callback on the main dispatcher. Startup goes through initAppAndGetStartDestination, which
 * loads and stores the remote config, loads its translations, tags crash reports and picks the
 * first route from whether a user is logged in. isDarkMode turns the shared current theme into a
 * state flow.
 */
package me.co.pririvex.udg.view_model

import android.graphics.Bitmap
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.rest.dto.ConfigDto
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.util.RemoteTranslations

class AppViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val configManager: ConfigManager,
) : BaseViewModel(userManager, preferenceManager) {

    /**
     * Success or failure reaches the callback as a Result, unchanged.
     */
    fun loginUsingCredentials(
        username: String, password: String, faculty: Faculty, callback: (r: Result<User>) -> Unit
    ) {
        launch(Dispatchers.IO) {
            val res = userManager.loginUsingCredentials(username, password, faculty)
            // runCatching drops any exception the callback throws, so it does not propagate out of
            // the coroutine.
            withContext(Dispatchers.Main) { runCatching { callback(res) } }
        }
    }

    fun loginUsingQrCode(
        qrCode: String, callback: (r: Result<User>) -> Unit
    ) {
        launch(Dispatchers.IO) {
            val res = userManager.loginUsingQrCode(qrCode)
            withContext(Dispatchers.Main) { runCatching { callback(res) } }
        }
    }

    /**
     * The callback gets Result<*>, so only success or failure is meant to matter to it.
     */
    fun updatePhoto(photo: Bitmap, onCompletion: (r: Result<*>) -> Unit) {
        launch(Dispatchers.IO) {
            val res = userManager.updatePhoto(photo)
            withContext(Dispatchers.Main) { runCatching { onCompletion(res) } }
        }
    }

    /**
     * No completion signal is given, so a caller sees the change only by observing the stored
     * theme.
     */
    fun setActiveTheme(theme: ActiveTheme) {
        launch(Dispatchers.IO) {
            preferenceManager.setActiveTheme(theme)
        }
    }

    /**
     * Failures are reported through handleWithSnack first, and the callback gets no result: it
     * runs after both success and failure.
     */
    fun refreshUser(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            val res = userManager.refreshUser()
            handleWithSnack(res)
            withContext(Dispatchers.Main) { runCatching { callback() } }
        }
    }

    /**
     * Because && binds tighter than ||, System with isSystemDark true gives true, and Light always
     * gives false. isSystemDark is captured per call, and each call starts a new eager flow in
     * this scope.
     */
    fun isDarkMode(isSystemDark: Boolean) = currentTheme.map {
        it == ActiveTheme.Dark || it == ActiveTheme.System && isSystemDark
    }.stateIn(
        scope = this,
        started = SharingStarted.Eagerly,
        initialValue = isSystemDark
    )

    private fun updateFirebaseState(user: User) {
        FirebaseCrashlytics.getInstance().setUserId(user.username)
        FirebaseCrashlytics.getInstance().setCustomKeys {
            key("faculty", user.faculty.toString())
            key("faculty-host", user.facultyHost.toString())
        }
        Log.d("FirebaseState", "Updated state with latest values")
    }

    suspend fun getLoggedUser(): User? = userManager.getLoggedUser().firstOrNull()

    /**
     * The config is stored only when loading succeeds, and an exception from either call becomes a
     * failed Result.
     */
    private suspend fun loadConfig(): Result<ConfigDto> = runCatching {
        configManager.loadConfig().also {
            preferenceManager.setConfig(it)
        }
    }

    suspend fun initAppAndGetStartDestination(): String {
        Log.d("Init", "Loading configuration")
        handleWithSnack(loadConfig())

        // Reads the stored config rather than the result of loadConfig, which is why an earlier
        // config can stand in after a failed load. Read from the store itself: the shared
        // currentConfig may still replay what an earlier start saw.
        val config = preferenceManager.config.firstOrNull() ?: run {
            Log.d("Init", "Something went wrong, show no connection")
            return NavigationItem.ErrorNoConnection.route
        }

        // Each locale tag gets its own translation table from the config.
        RemoteTranslations.loadTranslations("sr-Latn-ME", config.translations.me)
        RemoteTranslations.loadTranslations("en-US", config.translations.en)

        // The whole config is stored as one JSON custom key on crash reports.
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("config", Json.encodeToString(config))
        }

        Log.d("Init", "Loading user")
        // The route depends only on whether a logged user exists, and the Crashlytics user state
        // is set only for a found user.
        return when (val user = getLoggedUser()) {
            null -> {
                Log.d("Init", "User not found, redirecting to login")
                NavigationItem.Login.route
            }
            else -> {
                Log.d("Init", "${user.username} found, redirecting to home")
                updateFirebaseState(user)
                NavigationItem.Root.route
            }
        }
    }
}
