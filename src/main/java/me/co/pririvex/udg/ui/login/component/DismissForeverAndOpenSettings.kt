/*
 * Closes the permanently-denied permission dialog by clearing its shared visibility flag, then
 * passes the held context to openSystemSettings, as one callback.
 */
package me.co.pririvex.udg.ui.login.component

import android.content.Context

import androidx.compose.runtime.MutableState

internal class DismissForeverAndOpenSettings(
    private val context: Context,
    private val showPermissionDeniedForeverDialog: MutableState<Boolean>
) : Function0<Unit> {
  override operator fun invoke() {
      showPermissionDeniedForeverDialog.value = false;
    openSystemSettings(context);
  }
}
