/*
 * Builds the database, preferences and both Retrofit stacks with the AppModule functions, so tests
 * go through the real interceptors and authenticator. The dynamic-host client gets db and
 * preferences for its auth interceptor and refresh authenticator. login() writes the user they
 * work from, and offMain runs calls that need the main looper turning.
 */
package me.co.pririvex.udg.rest

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import me.co.pririvex.udg.stub.UdgBackend
import org.robolectric.Shadows.shadowOf

/** The services as AppModule builds them, pointed (through udg.authHost) at the backend stand-in. */
class RestFixture {
    val backend = UdgBackend.apply { reset() }
    /**
     * Tests run under a plain Application, so Firebase is set up here only when no app exists yet;
     * initialising the default app twice in one process throws.
     */
    val context: Context = ApplicationProvider.getApplicationContext<Context>().also {
        if (FirebaseApp.getApps(it).isEmpty()) FirebaseApp.initializeApp(it, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("udg").setApiKey("key").build())
    }
    val db = AppModule.provideDatabase(context)
    val preferences = PreferenceManager(context)
    val udgApi = AppModule.provideRetrofit(AppModule.provideCommonHttpClient(AppModule.provideInterceptor()))
    val dynamicApi = AppModule.provideDynamicUrlRetrofit(AppModule.provideDynamicHostHttpClient(AppModule.provideInterceptor(),
        AppModule.provideAuthInterceptor(db), AppModule.provideRefreshTokenAuthenticator(db, preferences)))
    val auth = AppModule.provideAuthService(dynamicApi)

    /** Logs [username] in with the password login and stores the user as the only logged user. */
    fun login(username: String = "student"): User = runBlocking {
        val tokens = auth.usernameLogin("${backend.url}api/login_check", UserPassInputDto(username, "lozinka"))
        // Any earlier logged user is deleted first, so exactly one remains and a second login
        // switches users instead of adding one.
        db.userDao().getLoggedUser().firstOrNull()?.let { db.userDao().delete(it) }
        User(username = username, accessToken = tokens.accessToken, refreshToken = tokens.refreshToken,
            facultyHost = backend.url).also { db.userDao().save(it) }
    }

    /** Runs [block] off the main thread while the main looper runs (Firebase answers there). */
    fun <T> offMain(block: suspend () -> T): Result<T> {
        val task = Executors.newSingleThreadExecutor().submit<Result<T>> { runBlocking { runCatching { block() } } }
        // The test thread owns the main looper, so it idles that looper every 5 ms until the
        // worker finishes. Failures inside block come back in the Result from runCatching, not
        // from task.get().
        while (!task.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return task.get()
    }
}
