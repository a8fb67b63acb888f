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
     * preferencesDataStore creates one DataStore per file name; the class is a singleton so that
     * only one instance ever opens the "settings" file, since two instances on the same file fail
     * at runtime.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

    /**
     * Keys are identified by these names in the file; renaming one loses the value already saved
     * under it.
     */
    private val activeTheme = intPreferencesKey("active_theme")
    private val config = stringPreferencesKey("config")
    private val averageGrade = stringPreferencesKey("average_grade")
    private val currentSemester = intPreferencesKey("current_semester")
    private val notificationsUniversity = booleanPreferencesKey("notifications_university")
    private val notificationsFaculty = booleanPreferencesKey("notifications_faculty")
    private val notificationsSubjects = booleanPreferencesKey("notifications_subjects")
    private val notificationToken = stringPreferencesKey("notification_token")
    private val lastReadNotifications = longPreferencesKey("last_read_notifications")
    private val lastNotesSync = longPreferencesKey("last_notes_sync")
    private val lastReminderSync = longPreferencesKey("last_reminder_sync")
    private val lastUsedColorIndex = intPreferencesKey("last_used_color_index")
    /**
     * DataStore has no set-of-Int key type, so the semesters go through strings here and are
     * parsed back on read.
     */
    private val activeSemesters = stringSetPreferencesKey("active_semesters")

    /**
     * These UI message keys hold the last value written; there is no clear method, so a message
     * stays until it is replaced.
     */
    private val uiErrorMessage = stringPreferencesKey("ui_message_error")
    private val uiSuccessMessage = stringPreferencesKey("ui_message_success")

    // The theme is stored by its code; unknown codes are skipped
    fun getActiveTheme(): Flow<ActiveTheme> = context.dataStore.data.map { preferences ->
        preferences[activeTheme]
    }.mapNotNull { code ->
        ActiveTheme.values().firstOrNull { it.code == code }
    }

    /**
     * Returns null when nothing has been saved yet; stored JSON that no longer matches ConfigDto
     * makes decodeFromString throw inside the flow instead of yielding null.
     */
    fun getConfig(): Flow<ConfigDto?> = context.dataStore.data.map { preferences ->
        preferences[this@PreferenceManager.config]?.let { Json.decodeFromString<ConfigDto>(it) }
    }

    fun getAverageGrade(): Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[averageGrade]
    }

    fun getCurrentSemester(): Flow<Int?> = context.dataStore.data.map { preferences ->
        preferences[currentSemester]
    }

    fun getNotificationsUniversity(): Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[notificationsUniversity]
    }

    fun getNotificationsFaculty(): Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[notificationsFaculty]
    }

    fun getNotificationsSubjects(): Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[notificationsSubjects]
    }

    fun getNotificationToken(): Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[notificationToken]
    }

    /**
     * Times are stored as epoch milliseconds and rebuilt as DateTime in the default time zone, so
     * the instant survives but the original zone does not.
     */
    fun getLastReadNotifications(): Flow<DateTime?> = context.dataStore.data.map { preferences ->
        preferences[lastReadNotifications]?.let { DateTime(it) }
    }

    fun getLastNotesSync(): Flow<DateTime?> = context.dataStore.data.map { preferences ->
        preferences[lastNotesSync]?.let { DateTime(it) }
    }

    fun getLastReminderSync(): Flow<DateTime?> = context.dataStore.data.map { preferences ->
        preferences[lastReminderSync]?.let { DateTime(it) }
    }

    fun getLastUsedColorIndex(): Flow<Int?> = context.dataStore.data.map { preferences ->
        preferences[lastUsedColorIndex]
    }

    // Semesters are stored as a set of strings
    fun getActiveSemesters(): Flow<Set<Int>?> = context.dataStore.data.map { preferences ->
        preferences[activeSemesters]?.map {it.toInt()}?.toSet()
    }

    fun getUiErrorMessage(): Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[uiErrorMessage]
    }

    fun getUiSuccessMessage(): Flow<String?> = context.dataStore.data.map { preferences ->
        preferences[uiSuccessMessage]
    }

    /**
     * Only the theme code is stored; a code that no ActiveTheme later matches is dropped by
     * getActiveTheme instead of emitted.
     */
    suspend fun setActiveTheme(theme: ActiveTheme) {
        // Each edit is an atomic read-modify-write, so concurrent setters on different keys do not
        // overwrite each other.
        context.dataStore.edit { settings ->
            settings[activeTheme] = theme.code
        }
    }

    suspend fun setConfig(model: ConfigDto) {
        context.dataStore.edit { settings ->
            settings[this@PreferenceManager.config] = Json.encodeToString(model)
        }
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
            settings[notificationsFaculty] = value
        }
    }

    suspend fun setNotificationsUniversity(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[notificationsUniversity] = value
        }
    }

    suspend fun setNotificationsSubjects(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[notificationsSubjects] = value
        }
    }

    suspend fun setNotificationToken(token: String) {
        context.dataStore.edit { settings ->
            settings[notificationToken] = token
        }
    }

    suspend fun setLastReadNotifications(dateTime: DateTime) {
        // Only the millisecond instant is kept; see getLastReadNotifications for the round trip.
        context.dataStore.edit { settings ->
            settings[lastReadNotifications] = dateTime.millis
        }
    }

    suspend fun setLastNotesSync(dateTime: DateTime) {
        context.dataStore.edit { settings ->
            settings[lastNotesSync] = dateTime.millis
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
     * Removing the key makes getLastUsedColorIndex emit null rather than a default index.
     */
    suspend fun clearLastUsedColorIndex() {
        context.dataStore.edit { settings ->
            settings.remove(lastUsedColorIndex)
        }
    }

    /**
     * After this getLastNotesSync emits null, which readers can treat as never synced.
     */
    suspend fun clearLastNotesSync() {
        context.dataStore.edit { settings ->
            settings.remove(lastNotesSync)
        }
    }

    suspend fun setActiveSemesters(value: Set<Int>) {
        // Writing an empty set stores an empty set, so the getter then emits an empty set, not
        // null.
        context.dataStore.edit { settings ->
            settings[activeSemesters] = value.map { it.toString() }.toSet()
        }
    }

    suspend fun setUiErrorMessage(value: String) {
        context.dataStore.edit { settings ->
            settings[uiErrorMessage] = value
        }
    }

    suspend fun setUiSuccessMessage(value: String) {
        context.dataStore.edit { settings ->
            settings[uiSuccessMessage] = value
        }
    }
}
