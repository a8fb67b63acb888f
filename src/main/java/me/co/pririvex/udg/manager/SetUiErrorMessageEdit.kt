package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.MutablePreferences

/** Helper to set Ui Error Message DataStore value. */
fun MutablePreferences.setUiErrorMessageEdit(
  value: String?,
  manager: PreferenceManager
) {
  // A null value deletes the key, so readers see it as absent rather than as an empty message.
  if (value == null) {
    remove(manager.uiErrorMessageKey)
  } else {
    set(manager.uiErrorMessageKey, value)
  }
}
