package me.co.pririvex.udg.util

/**
 * A process-wide mutable store with no synchronization; loads and reads from different threads are
 * not coordinated here.
 */
object RemoteTranslations {
    private const val defaultKey = "sr-Latn-ME"

    private val allTranslations: HashMap<String, Map<String, String>> = HashMap()

    /**
     * Replaces the whole map for that language key instead of merging, so keys absent from the new
     * values are lost.
     */
    fun loadTranslations(key: String, values: Map<String, String>) {
        allTranslations[key] = values
    }

    // Missing translations fall back to the given fallback, or to the bracketed key
    fun get(translationKey: String, fallback: String? = null, languageKey: String = defaultKey) =
        allTranslations[languageKey]?.get(translationKey) ?: fallback ?: "[${translationKey}]"
}
