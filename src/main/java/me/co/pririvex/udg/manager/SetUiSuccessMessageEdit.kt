package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.MutablePreferences

/** Helper to set UI success message DataStore value. */
fun MutablePreferences.setUiSuccessMessageEdit(
  value: String?,
  manager: PreferenceManager
) {
  // Null removes the stored key instead of writing an empty string, so the message counts as
  // absent.
  if (value == null) {
    remove(manager.uiSuccessMessageKey)
  } else {
    set(manager.uiSuccessMessageKey, value)
  }
}
