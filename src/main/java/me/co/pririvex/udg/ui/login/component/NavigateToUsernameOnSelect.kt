/*
 * Selection callback that ignores its Int argument and always navigates to the username route
 * through the project's nav extension.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.navigation.NavHostController

import me.co.pririvex.udg.util.nav

internal class NavigateToUsernameOnSelect(
    private val navHostController: NavHostController
) : Function1<Int, Unit> {
  override operator fun invoke(navOptions: Int) {
    navHostController.nav("/login/username");
  }
}
