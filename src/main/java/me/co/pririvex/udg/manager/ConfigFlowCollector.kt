/*
 * Reads the JSON text under configKey from each preferences snapshot, decodes it into a ConfigDto
 * and emits the result downstream, one emission per snapshot.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.rest.dto.ConfigDto

class ConfigFlowCollector<T>(
    private val collector: FlowCollector<ConfigDto?>,
    private val preferenceManager: PreferenceManager,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Preferences).get(preferenceManager.configKey).let { config ->
            // A missing, blank or unparsable stored config yields null
            if (config.isNullOrBlank()) {
                null
            } else {
                try {
                    // Decoding to a nullable type means a stored JSON literal null also yields
                    // null.
                    Json.decodeFromString<ConfigDto?>(string = config)
                } catch (e: Exception) {
                    // Decoding errors are printed and swallowed, so one bad stored value does not
                    // end the collection.
                    e.printStackTrace()
                    null
                }
            }
        }.let { configDto ->
            collector.emit(value = configDto)
        }
    }
}
