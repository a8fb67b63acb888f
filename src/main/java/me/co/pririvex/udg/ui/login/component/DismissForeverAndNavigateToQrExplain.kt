/*
 * Closes the permanently-denied permission dialog by setting its own shared visibility flag to
 * false, then navigates to the QR explanation route as one callback.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class DismissForeverAndNavigateToQrExplain(
    private val navHostController: NavHostController,
    private val showPermissionDeniedForeverDialog: MutableState<Boolean>
) : Function0<Unit> {
  override operator fun invoke() {
      showPermissionDeniedForeverDialog.value = false;
    navHostController.navigate("/login/qr_explain");
  }
}
