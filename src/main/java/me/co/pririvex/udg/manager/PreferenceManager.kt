/*
 * Keeps the app's user settings in one Preferences DataStore file named "settings" and exposes
 * each setting as a Flow plus a suspending setter. Every read flow starts from the same
 * dataStore.data stream, which is passed together with this manager to a flow wrapper that can
 * reach the internal keys declared here. Writes go through dataStore.edit, and most setters
 * replace or remove a single key per transaction. Some values are converted before storage: the
 * theme as an int code, timestamps as epoch milliseconds and semester numbers as strings. Because
 * all readers observe the same file, a finished setter is seen by every collector of the related
 * flow.
 */
package me.co.pririvex.udg.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.model.ActiveTheme
import me.co.pririvex.udg.rest.dto.ConfigDto
import org.joda.time.DateTime

@Singleton
class PreferenceManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * This delegate is declared before the flow properties because Kotlin runs property
     * initializers in declaration order, and those initializers read context.dataStore. If it were
     * declared later, the delegate would not yet exist when they run.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * The keys are internal so the flow wrappers and edit helpers can read them through the
     * manager passed as this. The string names are what is written to the file, so renaming one
     * loses the value stored under the old name.
     */
    internal val activeThemeKey = intPreferencesKey("active_theme")
    internal val configKey = stringPreferencesKey("config")
    internal val averageGrade = stringPreferencesKey("average_grade")
    internal val currentSemester = intPreferencesKey("current_semester")
    internal val notificationsUniversityKey = booleanPreferencesKey("notifications_university")
    internal val notificationsFacultyKey = booleanPreferencesKey("notifications_faculty")
    internal val notificationsSubjectsKey = booleanPreferencesKey("notifications_subjects")
    internal val notificationTokenKey = stringPreferencesKey("notification_token")
    internal val lastReadNotifications = longPreferencesKey("last_read_notifications")
    internal val lastNotesSyncKey = longPreferencesKey("last_notes_sync")
    internal val lastReminderSync = longPreferencesKey("last_reminder_sync")
    internal val lastUsedColorIndex = intPreferencesKey("last_used_color_index")
    /**
     * This is a string-set key because Preferences DataStore has no key type for a set of ints;
     * setActiveSemesters converts each number before writing.
     */
    internal val activeSemesters = stringSetPreferencesKey("active_semesters")

    /**
     * These UI message keys hold the last value written; writing null removes the message.
     */
    internal val uiErrorMessageKey = stringPreferencesKey("ui_message_error")
    internal val uiSuccessMessageKey = stringPreferencesKey("ui_message_success")

    // The theme is stored by its code; unknown codes are skipped
    val activeTheme: Flow<ActiveTheme> = ActiveThemeNotNullFlow(ActiveThemeMappedFlow(context.dataStore.data, this))

    /**
     * Returns null when nothing has been saved yet or the stored JSON no longer matches ConfigDto.
     */
    val config: Flow<ConfigDto?> = ConfigFlow(context.dataStore.data, this)

    /**
     * Unlike the val properties, each get call builds a new flow wrapper over the same data
     * stream, so every caller receives its own instance.
     */
    fun getAverageGrade(): Flow<String> = AverageGradeFlow(context.dataStore.data, this)

    fun getCurrentSemester(): Flow<Int> = CurrentSemesterFlow(context.dataStore.data, this)

    val notificationsUniversity: Flow<Boolean> = NotificationsUniversityFlow(context.dataStore.data, this)

    val notificationsFaculty: Flow<Boolean> = NotificationsFacultyFlow(context.dataStore.data, this)

    val notificationsSubjects: Flow<Boolean> = NotificationsSubjectsFlow(context.dataStore.data, this)

    /**
     * The type is nullable, while setNotificationToken only accepts a non-null String, so no
     * setter here removes the token.
     */
    val notificationToken: Flow<String?> = NotificationTokenFlow(context.dataStore.data, this)

    fun getLastReadNotifications(): Flow<DateTime> = LastReadNotificationsFlow(context.dataStore.data, this)

    val lastNotesSync: Flow<DateTime> = LastNotesSyncFlow(context.dataStore.data, this)

    fun getLastReminderSync(): Flow<DateTime> = LastReminderSyncFlow(context.dataStore.data, this)

    fun getLastUsedColorIndex(): Flow<Int> = LastUsedColorIndexFlow(context.dataStore.data, this)

    // Semesters are stored as a set of strings
    fun getActiveSemesters(): Flow<Set<Int>> = ActiveSemestersFlow(context.dataStore.data, this)

    val uiErrorMessage: Flow<String?> = UiErrorMessageFlow(context.dataStore.data, this)

    val uiSuccessMessage: Flow<String?> = UiSuccessMessageFlow(context.dataStore.data, this)

    /**
     * Only the theme code is stored; a code that no ActiveTheme later matches is dropped by
     * activeTheme instead of emitted.
     */
    suspend fun setActiveTheme(theme: ActiveTheme) {
        // edit runs the lambda as one atomic read-modify-write and suspends until the change is
        // persisted. If the lambda or the disk write throws, the stored value stays as it was and
        // the exception reaches the caller.
        context.dataStore.edit { settings ->
            settings[activeThemeKey] = theme.code
        }
    }

    suspend fun setConfig(model: ConfigDto) {
        // The transform is a separate object built from the model and this manager. edit applies
        // it in the same atomic transaction that the lambda-based setters use.
        context.dataStore.edit(SetConfigEdit(model, this))
    }

    suspend fun setAverageGrade(model: String) {
        context.dataStore.edit { settings ->
            settings[averageGrade] = model
        }
    }

    suspend fun setCurrentSemester(semester: Int) {
        context.dataStore.edit { settings ->
            settings[currentSemester] = semester
        }
    }

    suspend fun setNotificationsFaculty(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[notificationsFacultyKey] = value
        }
    }

    suspend fun setNotificationsUniversity(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[notificationsUniversityKey] = value
        }
    }

    suspend fun setNotificationsSubjects(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[notificationsSubjectsKey] = value
        }
    }

    suspend fun setNotificationToken(token: String) {
        context.dataStore.edit { settings ->
            settings[notificationTokenKey] = token
        }
    }

    suspend fun setLastReadNotifications(dateTime: DateTime) {
        // Only the epoch milliseconds of the DateTime are kept, so its time zone is not stored.
        // For example, one second after 1970-01-01T00:00Z writes 1000, whatever zone the DateTime
        // carries.
        context.dataStore.edit { settings ->
            settings[lastReadNotifications] = dateTime.millis
        }
    }

    suspend fun setLastNotesSync(dateTime: DateTime) {
        context.dataStore.edit { settings ->
            settings[lastNotesSyncKey] = dateTime.millis
        }
    }

    suspend fun setLastReminderSync(dateTime: DateTime) {
        context.dataStore.edit { settings ->
            settings[lastReminderSync] = dateTime.millis
        }
    }

    suspend fun setLastUsedColorIndex(index: Int) {
        context.dataStore.edit { settings ->
            settings[lastUsedColorIndex] = index
        }
    }

    /**
     * Removing the key makes getLastUsedColorIndex emit -1 rather than a stored index.
     */
    suspend fun clearLastUsedColorIndex() {
        context.dataStore.edit { settings ->
            settings.remove(lastUsedColorIndex)
        }
    }

    /**
     * After this lastNotesSync emits its fixed default date, as if never synced.
     */
    suspend fun clearLastNotesSync() {
        context.dataStore.edit { settings ->
            settings.remove(lastNotesSyncKey)
        }
    }

    suspend fun setActiveSemesters(value: Set<Int>) {
        // Each Int becomes its decimal string, so {3, 4} is stored as {"3", "4"}. An empty set is
        // written as an empty set rather than removing the key, and distinct ints always give
        // distinct strings.
        context.dataStore.edit { settings ->
            settings[activeSemesters] = value.map { it.toString() }.toSet()
        }
    }

    suspend fun setUiErrorMessage(value: String?) {
        // The write is handed to the setUiErrorMessageEdit extension on the mutable preferences,
        // with this manager passed in, and it runs within this single edit transaction.
        context.dataStore.edit { settings ->
            settings.setUiErrorMessageEdit(value, this)
        }
    }

    suspend fun setUiSuccessMessage(value: String?) {
        context.dataStore.edit { settings ->
            settings.setUiSuccessMessageEdit(value, this)
        }
    }
}
