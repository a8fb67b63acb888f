/*
 * Wraps navigateUp on the held controller so it can be passed wherever a () -> Unit is expected.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.navigation.NavHostController

internal class NavigateUp(
    private val navHostController: NavHostController
) : Function0<Unit> {
  override operator fun invoke() {
    navHostController.navigateUp();
  }
}
