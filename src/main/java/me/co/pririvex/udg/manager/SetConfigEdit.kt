/*
 * Preferences edit step, written as a suspend function object: it serializes the ConfigDto to JSON
 * with the default Json instance and stores it under configKey, replacing any earlier value.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.rest.dto.ConfigDto

internal class SetConfigEdit(
    private val model: ConfigDto,
    private val manager: PreferenceManager
): suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[manager.configKey] = Json.encodeToString(model)
    }
}
