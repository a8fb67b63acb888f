/*
 * Closes the permission-denied dialog by setting its shared visibility flag to false, then
 * navigates to the QR explanation route, all in one no-argument callback.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class DismissAndNavigateToQrExplain(
    private val navHostController: NavHostController,
    private val showPermissionDeniedDialog: MutableState<Boolean>
) : Function0<Unit> {
  override operator fun invoke() {
      showPermissionDeniedDialog.value = false;
    navHostController.navigate("/login/qr_explain");
  }
}
